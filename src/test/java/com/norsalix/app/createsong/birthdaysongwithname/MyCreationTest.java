/*
 * Robolectric tests of the saved-pictures screen, which lists picture files from the app folder,
 * deletes them from its grid, and starts a new edit from a picked image. Files are written before
 * the screen is built, because the list is already filled once setup returns.
 */
package com.norsalix.app.createsong.birthdaysongwithname;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.MyCreation_fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    @Test
    public void savedPicturesShowNewestFirstAndDeletingTheLastShowsTheEmptyView() throws Exception {
        File older = Support.writePicture(new File(Support.appFolder(), "20260101_100000.jpeg"));
        File newer = Support.writePicture(new File(Support.appFolder(), "20260102_100000.jpg"));
        // A 10-byte file with a picture name, which the asserted list leaves out.
        try (FileOutputStream small = new FileOutputStream(new File(Support.appFolder(), "small.png"))) {
            small.write(new byte[10]);
        }
        MyCreation_fragment creations = Robolectric.buildActivity(MyCreation_fragment.class).setup().get();
        // The static list holds full paths, with the newer file first.
        assertEquals(List.of(newer.getPath(), older.getPath()), MyCreation_fragment.imagePaths);
        View empty = creations.findViewById(R.id.no_image);
        assertEquals(View.GONE, empty.getVisibility());

        RecyclerView grid = creations.findViewById(R.id.rv_mycreation);
        for (File file : new File[]{newer, older}) {
            // Laid out again each round so the grid's children match the current items.
            Support.layout(grid, 480, 800);
            // The first and last cells share a top edge, so the items sit on one row.
            assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(grid.getChildCount() - 1).getTop());
            // Deleting the first cell removes the newer file in round one and the older file in
            // round two.
            grid.getChildAt(0).findViewById(R.id.creation_delete).performClick();
            // Lets queued main-thread tasks finish before the file check.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(file.exists());
        }
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void createNewOpensTheEditorWithThePickOrToastsWhenCancelled() throws Exception {
        MyCreation_fragment creations = Robolectric.buildActivity(MyCreation_fragment.class).setup().get();
        // No files are written in this test, so the empty view shows.
        assertEquals(View.VISIBLE, creations.findViewById(R.id.no_image).getVisibility());
        creations.findViewById(R.id.btn_createnew).performClick();
        Intent pick = shadowOf(creations).getNextStartedActivity();
        // The same pick intent is answered twice, once cancelled and once with a file.
        shadowOf(creations).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());

        File picture = Support.writePicture(new File(creations.getCacheDir(), "pick.jpg"));
        shadowOf(creations).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(PhotoEditActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        // Opening the editor also finishes this screen.
        assertTrue(creations.isFinishing());
    }
}
