/*
 * Robolectric tests of the text screen: the round trip from the photo editor through typing and
 * choosing a font and colour back to a new sticker, the empty-text and close paths, and cropping a
 * picture to its visible pixels. The tests read the static selections and the result holder that
 * the screens share.
 */
package com.norsalix.app.createsong.birthdaysongwithname;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norsalix.app.createsong.birthdaysongwithname.TextDemo.AddTextActivity;
import com.norsalix.app.createsong.birthdaysongwithname.TextDemo.HorizontalListView;
import com.norsalix.app.createsong.birthdaysongwithname.TextDemo.TextResultHolder;
import com.norsalix.app.createsong.birthdaysongwithname.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import adapters.FontListAdapter;
import adapters.TextColorAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddTextTest {

    private static void tapItem(AddTextActivity screen, int listId, int position) {
        // Lays out the whole window first so the list has created its item views; the tap lands 5
        // pixels inside the chosen item.
        Support.layout(screen.getWindow().getDecorView(), 480, 800);
        HorizontalListView list = screen.findViewById(listId);
        Support.tap(list, list.getChildAt(position).getLeft() + 5, 5);
    }

    @Test
    public void styledTextComesBackToTheEditorAsASticker() {
        // The editor reads this static bitmap when it starts, so it must be set first.
        MainActivity.selectedBitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
        Support.layout(editor.getWindow().getDecorView(), 480, 800);
        editor.findViewById(R.id.btnTextDemo).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(AddTextActivity.class.getName(), request.getComponent().getClassName());

        // Started with the very intent the editor sent, as the platform would do.
        AddTextActivity screen = Robolectric.buildActivity(AddTextActivity.class, request).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textfontLL).getVisibility());
        TextView preview = screen.findViewById(R.id.resultTextview);
        ((EditText) screen.findViewById(R.id.edittext)).setText("Happy");
        screen.findViewById(R.id.editDone).performClick();
        assertEquals("Happy", preview.getText().toString());

        // Font and colour picks are recorded in static fields of the adapters, which the asserts
        // read directly.
        tapItem(screen, R.id.fontGV, 1);
        assertEquals(1, FontListAdapter.selectedPosition);
        screen.findViewById(R.id.text_color).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textcolorLL).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.textfontLL).getVisibility());
        tapItem(screen, R.id.colorGV, 2);
        assertEquals(2, TextColorAdapter.selectedPosition);
        // The chosen colour is applied to the preview at once.
        assertEquals(screen.textColors[2], preview.getCurrentTextColor());

        screen.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result image is cropped, so it is narrower than the window it was taken from.
        assertTrue(TextResultHolder.screenshot.getWidth() < preview.getRootView().getWidth());
        assertEquals(255, TextResultHolder.opacity);

        FrameLayout canvas = editor.findViewById(R.id.frameLayout);
        // Delivering RESULT_OK puts the text sticker on the canvas above child 0 and makes it the
        // selected sticker.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(2, canvas.getChildCount());
        assertEquals(PhotoEditActivity.selectedSticker, canvas.getChildAt(1));
    }

    @Test
    public void emptyTextStaysAndCloseCancels() {
        AddTextActivity screen = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        screen.findViewById(R.id.done).performClick();
        // With no text, Done only shows a toast and keeps the screen open.
        assertEquals("Please enter Text", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.close).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cropKeepsTheVisiblePixelsBoxOrGivesNullWhenNone() {
        AddTextActivity screen = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // A fully transparent picture has no content, so the crop gives null.
        assertNull(screen.cropToContent(picture));
        picture.setPixel(3, 2, Color.argb(10, 0, 0, 0));
        // Visible pixels at (3, 2) and (7, 5) give the box x 3 to 7 and y 2 to 5, so 5 by 4; even
        // alpha 10 counts as visible.
        picture.setPixel(7, 5, Color.RED);
        Bitmap cropped = screen.cropToContent(picture);
        assertEquals(5, cropped.getWidth());
        assertEquals(4, cropped.getHeight());
        // The pixel at (7, 5) moves to (7 - 3, 5 - 2) = (4, 3).
        assertEquals(Color.RED, cropped.getPixel(4, 3));
    }
}
