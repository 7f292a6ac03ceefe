/*
 * Records the finger position and the view's translation and scale when a gesture starts, and
 * applies each change relative to those values. ACTION_DOWN starts a drag, and a second finger
 * records the starting spacing and scale. Lifting one finger of two restarts the drag, so the view
 * does not jump to the finger that stays down. Every first touch calls
 * PhotoEditActivity.editResetListener, so that listener must be set before any touch arrives.
 */
package gesture;

import android.view.MotionEvent;
import android.view.View;

import com.norsalix.app.createsong.birthdaysongwithname.PhotoEditActivity;

/**
 * Moves the touched photo with one finger and scales it with two. A touch on the photo first
 * takes the selected sticker out of edit mode.
 */
public class StickerTouchListener implements View.OnTouchListener {
    private float startRawX, startRawY, startTranslationX, startTranslationY;
    private float startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                PhotoEditActivity.editResetListener.clearEdit();
                startDrag(view, event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(view, event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startDrag(view, event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpacing > 0) {
                        // The scale follows the spacing ratio: at scale 1 with fingers 200 px
                        // apart, spreading them to 300 px sets the scale to 1.5. A start spacing
                        // of zero skips scaling.
                        float scale = startScale * spacing(view, event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // Raw screen coordinates are used because getX is relative to the view, which
                    // moves under the finger.
                    view.setTranslationX(startTranslationX + event.getRawX() - startRawX);
                    view.setTranslationY(startTranslationY + event.getRawY() - startRawY);
                }
                break;
            default:
        }
        return true;
    }

    private void startDrag(View view, MotionEvent event) {
        startRawX = event.getRawX();
        startRawY = event.getRawY();
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
    }

    /** The distance between the first two fingers on screen, whatever the view's own scale. */
    private static float spacing(View view, MotionEvent event) {
        // getX values are in the view's own scaled coordinates, so multiplying by the view's scale
        // turns the distance into screen pixels.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
