/*
 * Robolectric tests of the photo editor and its touch helpers: adding, selecting, dragging and
 * deleting stickers, switching panels, saving and sharing the canvas, a failing save, the
 * sticker's own gestures, the photo's one- and two-finger gestures, and taps in a scrolled
 * horizontal list. StickerView internals are read by reflection, and static fields carry the
 * photo, selections and results between screens.
 */
package com.norsalix.app.createsong.birthdaysongwithname;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities.ShareActivity;
import com.norsalix.app.createsong.birthdaysongwithname.TextDemo.HorizontalListView;
import com.norsalix.app.createsong.birthdaysongwithname.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import gesture.StickerTouchListener;
import sticker.StickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {

    @Before
    public void pickPhoto() {
        // Static fields outlive a single test, so both are reset: the editor needs a photo to
        // show, and no selected sticker may be left over.
        MainActivity.selectedBitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        PhotoEditActivity.selectedSticker = null;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField on the runtime class finds only fields declared by that class, here the
        // private fields of StickerView.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static boolean inEdit(View sticker) throws Exception {
        return (Boolean) field(sticker, "inEdit");
    }

    private static float[] matrix(View sticker) throws Exception {
        float[] values = new float[9];
        ((Matrix) field(sticker, "matrix")).getValues(values);
        return values;
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        Support.touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        Support.touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        Support.touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void stickersAreAddedSelectedDeletedAndTheCanvasIsSavedAndShared() throws Exception {
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
        ImageView photo = editor.findViewById(R.id.imageviewbitmap);
        // The editor shows the static bitmap itself, not a copy.
        assertSame(MainActivity.selectedBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        ViewGroup gallery = editor.findViewById(R.id.HairLayout);
        assertEquals(20, gallery.getChildCount());
        FrameLayout canvas = editor.findViewById(R.id.frameLayout);

        gallery.getChildAt(0).findViewById(R.id.HairStyleImageView).performClick();
        gallery.getChildAt(1).findViewById(R.id.HairStyleImageView).performClick();
        Support.layout(editor.getWindow().getDecorView(), 480, 800);
        // Each thumbnail tap adds a sticker above child 0; the newest is in edit mode and the
        // earlier one is not.
        assertEquals(3, canvas.getChildCount());
        View first = canvas.getChildAt(1), second = canvas.getChildAt(2);
        assertFalse(inEdit(first));
        assertTrue(inEdit(second));

        // After layout both stickers are centred on the canvas, so they overlap at this point.
        float centreX = canvas.getWidth() / 2f, centreY = canvas.getHeight() / 2f;
        // Dragging the second sticker 100 pixels right clears the centre, so the next tap hits the
        // first, which takes edit mode from the second.
        drag(second, centreX, centreY, centreX + 100, centreY);
        Support.tap(first, centreX, centreY);
        assertTrue(inEdit(first));
        assertFalse(inEdit(second));
        Support.touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        assertFalse(inEdit(first));
        Support.tap(first, centreX, centreY);
        // The first is reselected, then a down 32 pixels up and left of the centre removes it, so
        // the second moves down to index 1.
        Support.touch(first, MotionEvent.ACTION_DOWN, centreX - 32, centreY - 32);
        assertEquals(2, canvas.getChildCount());
        assertSame(second, canvas.getChildAt(1));

        editor.findViewById(R.id.btnHair).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rel_sticker_list).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.HairHoriZontalView).getVisibility());
        Support.layout(editor.getWindow().getDecorView(), 480, 800);
        HorizontalListView assets = editor.findViewById(R.id.ho_sticker_list);
        View assetTwo = assets.getChildAt(1);
        Support.tap(assets, assetTwo.getLeft() + 5, 5);
        // The tapped asset's position lands in a static field and its picture in the preview
        // image.
        assertEquals(1, PhotoEditActivity.selectedIndex);
        assertNotNull(((ImageView) editor.findViewById(R.id.image)).getDrawable());
        editor.findViewById(R.id.btnSticker).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.HairHoriZontalView).getVisibility());

        // Save writes the canvas as a JPEG named with 8 and 6 digits into the app folder, then
        // finishes and opens the share screen.
        editor.findViewById(R.id.btnSave).performClick();
        File saved = new File(PhotoEditActivity.savedPath);
        assertEquals(Support.appFolder(), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        assertTrue(editor.isFinishing());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

        ShareActivity result = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertSame(PhotoEditActivity.resultBitmap, ((BitmapDrawable) ((ImageView) result.findViewById(R.id.share_image)).getDrawable()).getBitmap());
        result.findViewById(R.id.btn_share).performClick();
        // The button starts a chooser whose wrapped ACTION_SEND intent carries the saved file's
        // Uri as its stream.
        Intent send = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndStaysOnTheEditor() throws Exception {
        // A plain file at the folder's path keeps the save from writing there.
        Support.appFolder().getParentFile().mkdirs();
        assertTrue(Support.appFolder().createNewFile());
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
        Support.layout(editor.getWindow().getDecorView(), 480, 800);
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void stickerDragMovesHandleScalesAndRotatesDeleteHandleDeletes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickerView sticker = new StickerView(activity);
        List<String> calls = new ArrayList<>();
        sticker.setOperationListener(new StickerView.OperationListener() {
            public void onDeleteClick() {
                calls.add("delete");
            }

            public void onEdit(StickerView stickerView) {
                calls.add("edit");
            }

            public void onTop(StickerView stickerView) {
                calls.add("top");
            }
        });
        // Setting the bitmap before layout defers centring to onSizeChanged: 64 pixels in 400
        // gives (400 - 64) / 2 = 168.
        sticker.setBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        Support.layout(sticker, 400, 400);
        assertEquals(168f, matrix(sticker)[Matrix.MTRANS_X], 0.01f);

        // A down outside the bitmap is refused, and no callback fires.
        assertFalse(Support.touch(sticker, MotionEvent.ACTION_DOWN, 10, 10));
        Support.touch(sticker, MotionEvent.ACTION_DOWN, 170, 170);
        assertEquals(List.of("edit", "top"), calls);
        // The move of 50 and 10 pixels shifts the translation from (168, 168) to (218, 178).
        Support.touch(sticker, MotionEvent.ACTION_MOVE, 220, 180);
        Support.touch(sticker, MotionEvent.ACTION_UP, 220, 180);
        assertEquals(218f, matrix(sticker)[Matrix.MTRANS_X], 0.01f);
        assertEquals(178f, matrix(sticker)[Matrix.MTRANS_Y], 0.01f);

        sticker.setInEdit(true);
        // Edit mode puts the resize handle on the bottom-right corner, (218 + 64, 178 + 64) =
        // (282, 242), around the centre (250, 210).
        Support.touch(sticker, MotionEvent.ACTION_DOWN, 282, 242);
        Support.touch(sticker, MotionEvent.ACTION_MOVE, 314, 274);
        // Twice the distance from the centre with no turn gives scale 2.
        assertEquals(2f, matrix(sticker)[Matrix.MSCALE_X], 0.01f);
        Support.touch(sticker, MotionEvent.ACTION_MOVE, 186, 274);
        Support.touch(sticker, MotionEvent.ACTION_UP, 186, 274);
        // The same distance turned 90 degrees: the matrix becomes cos 90 times 2 = 0 and sin 90
        // times 2 = 2.
        assertEquals(0f, matrix(sticker)[Matrix.MSCALE_X], 0.01f);
        assertEquals(2f, matrix(sticker)[Matrix.MSKEW_Y], 0.01f);

        calls.clear();
        float[] corner = {0, 0};
        ((Matrix) field(sticker, "matrix")).mapPoints(corner);
        Support.touch(sticker, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        assertEquals(List.of("delete"), calls);
    }

    /**
     * Builds a two-pointer event with ids 0 and 1 on the line y = 100, at x = 100 and x = 100 +
     * spread.
     */
    private static MotionEvent twoFingers(int action, float spread) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        at[0].x = 100;
        at[0].y = at[1].y = 100;
        at[1].x = 100 + spread;
        return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void photoMovesWithOneFingerAndScalesWithTwo() {
        View photo = new View(Robolectric.buildActivity(Activity.class).setup().get());
        StickerTouchListener gestures = new StickerTouchListener();
        // One finger going from (100, 100) to (130, 120) moves the view by (30, 20).
        gestures.onTouch(photo, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        gestures.onTouch(photo, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 130, 120, 0));
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);
        // The second pointer goes down at index 1, encoded in the pointer-index bits of the
        // action.
        gestures.onTouch(photo, twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        gestures.onTouch(photo, twoFingers(MotionEvent.ACTION_MOVE, 250));
        // The spread grows from 100 to 250, so the scale is 250 / 100 = 2.5, and the two-finger
        // move leaves the translation at 30.
        assertEquals(2.5f, photo.getScaleX(), 0.01f);
        assertEquals(30f, photo.getTranslationX(), 0.01f);
    }

    @Test
    public void horizontalListReportsTheTappedItemAfterScrolling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Six items of 100 pixels give 600 pixels of content in a 250 pixel row.
        HorizontalListView row = new HorizontalListView(activity, null);
        row.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, List.of("a", "b", "c", "d", "e", "f")) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                View item = super.getView(position, null, parent);
                item.setLayoutParams(new AbsListView.LayoutParams(100, 50));
                return item;
            }
        });
        List<Integer> tapped = new ArrayList<>();
        row.setOnItemClickListener((parent, view, position, id) -> tapped.add(position));
        Support.layout(row, 250, 50);
        // Before scrolling, x 120 falls in item 1, which spans 100 to 200.
        Support.tap(row, 120, 10);
        // Dragging 150 pixels left scrolls by 150; the drags themselves report no tap.
        drag(row, 200, 10, 50, 10);
        Support.layout(row, 250, 50);
        // x 120 is now content x 270, in item 2.
        Support.tap(row, 120, 10);
        drag(row, 240, 10, 0, 10);
        drag(row, 240, 10, 0, 10);
        Support.layout(row, 250, 50);
        // The two 240 pixel drags stop at the end of the content, so x 240 falls in the last item,
        // 5.
        Support.tap(row, 240, 10);
        assertEquals(List.of(1, 2, 5), tapped);
    }
}
