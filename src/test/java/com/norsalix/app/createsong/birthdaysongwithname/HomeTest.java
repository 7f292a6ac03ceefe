/*
 * Robolectric tests of the home screen, the quote lists and the tap listener those lists use. Each
 * test drives real views: it clicks buttons, lays lists out so that rows exist, and sends touches
 * through the shared Support helpers. It then checks the started intents, the static lists and the
 * toasts.
 */
package com.norsalix.app.createsong.birthdaysongwithname;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.activity.FindAgeActivity;
import com.norsalix.app.createsong.birthdaysongwithname.activity.MainActivity;
import com.norsalix.app.createsong.birthdaysongwithname.birthdaysong.BirthdayWishActivity;
import com.norsalix.app.createsong.birthdaysongwithname.birthdaysong.EnglishShayariActivity;
import com.norsalix.app.createsong.birthdaysongwithname.birthdaysong.HindiShayariActivity;
import com.norsalix.app.createsong.birthdaysongwithname.birthdaysong.WishPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adapters.ShayariAdapter;
import listeners.RecyclerItemClickListener;
import models.Shayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Takes the next started intent off the shadow's queue, so each call checks one click in
     * order.
     */
    private static String nextActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A RecyclerView builds no rows until it is laid out, so row lookups need this first.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        Support.layout(list, 480, 800);
        return list;
    }

    @Test
    public void homeOpensEachScreenAndAPickedImageOpensTheEditor() throws Exception {
        // Each button click queues one intent, which is read back in click order.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_wish).performClick();
        assertEquals(BirthdayWishActivity.class.getName(), nextActivity(home));
        home.findViewById(R.id.btn_quotes).performClick();
        assertEquals(WishPhotoActivity.class.getName(), nextActivity(home));
        home.findViewById(R.id.findage).performClick();
        assertEquals(FindAgeActivity.class.getName(), nextActivity(home));
        // Runs pending main-thread tasks before the gallery flow starts.
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.gallary).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals("android.intent.action.PICK", pick.getAction());
        // A picked file Uri is decoded into the static selectedBitmap before the editor is
        // started.
        File picture = Support.writePicture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg"));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(120, MainActivity.selectedBitmap.getWidth());
        assertEquals(PhotoEditActivity.class.getName(), nextActivity(home));

        // A cancelled pick is reported by a toast.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.gallary).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quotesListEnglishAndHindiStringsInOrderAndATapFadesTheRow() {
        BirthdayWishActivity menu = Robolectric.buildActivity(BirthdayWishActivity.class).setup().get();
        menu.findViewById(R.id.english).performClick();
        assertEquals(EnglishShayariActivity.class.getName(), nextActivity(menu));
        menu.findViewById(R.id.hindi).performClick();
        assertEquals(HindiShayariActivity.class.getName(), nextActivity(menu));

        EnglishShayariActivity english = Robolectric.buildActivity(EnglishShayariActivity.class).setup().get();
        RecyclerView rows = laidOut(english.findViewById(R.id.cat_list));
        // 103 English rows; the first row's text and the last item come straight from the string
        // resources numbered 1 and 103.
        assertEquals(103, rows.getAdapter().getItemCount());
        assertEquals(english.getString(R.string.english_cat5_s1), ((TextView) rows.getChildAt(0)).getText().toString());
        // shayariItems is static, so the test reads the list the activity filled.
        assertEquals(english.getString(R.string.english_cat5_s103), EnglishShayariActivity.shayariItems.get(102).getText());
        View row = rows.getChildAt(1);
        Support.tap(rows, 10, row.getTop() + 5);
        // The tap fades the row to fully transparent at once, and it is back to full opacity
        // within one second.
        assertEquals(0f, row.getAlpha(), 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1f, row.getAlpha(), 0.01f);

        HindiShayariActivity hindi = Robolectric.buildActivity(HindiShayariActivity.class).setup().get();
        // 30 Hindi items; index 7 holds string 9 and index 29 holds string 55, so the Hindi
        // strings are not used in a gapless run.
        assertEquals(30, HindiShayariActivity.items.size());
        assertEquals(hindi.getString(R.string.hindi_cat3_s9), HindiShayariActivity.items.get(7).getText());
        assertEquals(hindi.getString(R.string.hindi_cat3_s55), HindiShayariActivity.items.get(29).getText());
        // The Hindi list also builds rows once it is laid out.
        assertNotNull(laidOut(hindi.findViewById(R.id.cat_list)).getChildAt(0));
    }

    @Test
    public void recyclerTapReportsTheRowUnderTheFingerAndIgnoresEmptySpace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<Shayari> items = new ArrayList<>();
        // Three short rows do not reach y 790, which the second tap relies on.
        for (int i = 0; i < 3; i++) {
            Shayari item = new Shayari();
            item.setText("row " + i);
            items.add(item);
        }
        list.setAdapter(new ShayariAdapter(items, activity));
        List<Integer> tapped = new ArrayList<>();
        list.addOnItemTouchListener(new RecyclerItemClickListener(activity, (view, position) -> tapped.add(position)));
        laidOut(list);

        View third = list.getChildAt(2);
        // Only this tap is reported, as position 2.
        Support.tap(list, 10, third.getTop() + 2);
        // A tap below the last row hits no child and reports nothing.
        Support.tap(list, 10, 790);
        // A down followed by a 200 pixel move is a scroll, not a tap, so its up reports nothing
        // either.
        Support.touch(list, MotionEvent.ACTION_DOWN, 10, third.getTop() + 2);
        Support.touch(list, MotionEvent.ACTION_MOVE, 10, third.getTop() - 200);
        Support.touch(list, MotionEvent.ACTION_UP, 10, third.getTop() - 200);
        assertEquals(List.of(2), tapped);
    }
}
