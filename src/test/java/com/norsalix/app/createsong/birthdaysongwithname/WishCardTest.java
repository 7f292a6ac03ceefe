/*
 * Checks the wish-card grid, the full card screen, downloading a card as a JPEG and sharing it.
 * Every test opens a card through the grid's click and rebuilds the full-screen activity from the
 * intent that the click started. Files are checked by decoding them with BitmapFactory.
 */
package com.norsalix.app.createsong.birthdaysongwithname;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.birthdaysong.FullImageViewActivity;
import com.norsalix.app.createsong.birthdaysongwithname.birthdaysong.WishPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishCardTest {

    /**
     * Lays the grid out 480 wide so that rows exist. It requires 14 cards and at least two per
     * row: the first two children share a top.
     */
    private static FullImageViewActivity openCard(int index, int cardId) {
        WishPhotoActivity cards = Robolectric.buildActivity(WishPhotoActivity.class).setup().get();
        RecyclerView grid = cards.findViewById(R.id.recyclerView);
        Support.layout(grid, 480, 1200);
        assertEquals(14, grid.getAdapter().getItemCount());
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        // The index is 0-based, so index 2 opens the card whose drawable is wish_card_3.
        grid.getChildAt(index).performClick();
        Intent open = shadowOf(cards).getNextStartedActivity();
        // The card is passed as its drawable resource id in the "Image" extra. The default of 0
        // makes a missing extra fail this check.
        assertEquals(cardId, open.getIntExtra("Image", 0));
        return Robolectric.buildActivity(FullImageViewActivity.class, open).setup().get();
    }

    private static boolean decodes(File picture) throws Exception {
        byte[] bytes = Files.readAllBytes(picture.toPath());
        // BitmapFactory gives null for bytes that are not an image, so this tells a written
        // picture from a broken file.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length) != null;
    }

    @Test
    public void aTappedCardOpensAndDownloadWritesAJpeg() throws Exception {
        FullImageViewActivity card = openCard(2, R.drawable.wish_card_3);
        View download = card.findViewById(R.id.iv_download);
        download.performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.progresss).getVisibility());
        // The listing runs right after the click, before the looper is idled, so the JPEG must
        // already be written by then. Exactly one file named BirthdayWish-<digits>.jpg may exist.
        File[] saved = Support.appFolder().listFiles((dir, name) -> name.matches("BirthdayWish-\\d+\\.jpg"));
        assertEquals(1, saved.length);
        assertTrue(decodes(saved[0]));

        // After 4.1 s of main-looper time, the progress hides again, the download icon stays
        // visible but can no longer be clicked, and a success toast is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(View.GONE, card.findViewById(R.id.progresss).getVisibility());
        assertEquals(View.VISIBLE, download.getVisibility());
        assertFalse(download.isClickable());
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareBeforeAnyDownloadSendsTheCardAsAPngStream() throws Exception {
        FullImageViewActivity card = openCard(0, R.drawable.wish_card_1);
        // The app folder does not exist yet, so sharing cannot depend on an earlier download.
        assertFalse(Support.appFolder().exists());
        card.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream's path has to decode as an image, which shows that a real picture file was
        // written for the share.
        assertTrue(decodes(new File(stream.getPath())));
    }

    @Test
    public void aCardThatCannotBeWrittenSaysSoAndNeitherDownloadsNorShares() throws Exception {
        FullImageViewActivity card = openCard(1, R.drawable.wish_card_2);
        Support.appFolder().getParentFile().mkdirs();
        // A plain file is put where the app folder belongs, so the card cannot be saved under it.
        assertTrue(Support.appFolder().createNewFile());
        View download = card.findViewById(R.id.iv_download);
        download.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // After the failure, download remains clickable and sharing starts no activity.
        assertTrue(download.isClickable());
        card.findViewById(R.id.btnShare).performClick();
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
