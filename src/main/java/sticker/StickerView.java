/*
 * Keeps the bitmap's placement in one Matrix that drawing, hit tests and gestures all map through,
 * so moving, scaling and rotating only post new transforms onto it. Centring happens once, when
 * both the bitmap and a nonzero view size are known. A touch down picks a mode that steers every
 * later move until up or cancel, and each move is measured from the last finger position.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one bitmap on the canvas. A drag moves it; in edit mode it shows a frame with a delete
 * handle at its top-left corner and a scale/rotate handle at its bottom-right corner. A touch on
 * the bitmap reports onEdit and onTop; a touch elsewhere passes to the views below.
 */
public class StickerView extends View implements EditableView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private static final int NONE = 0, DRAG = 1, RESIZE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 14 times the display density, so the handles keep one physical size on every screen.
     */
    private final float handleRadius;
    private OperationListener operationListener;
    private boolean inEdit;
    /**
     * Cleared by setBitmap so that a new bitmap is centred again.
     */
    private boolean placed;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        handleRadius = 14 * context.getResources().getDisplayMetrics().density;
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        // Before the first layout the size is zero, so this waits for onSizeChanged.
        placeInCentre(getWidth(), getHeight());
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeInCentre(w, h);
    }

    private void placeInCentre(int w, int h) {
        if (!placed && bitmap != null && w > 0 && h > 0) {
            // Example: a 64 pixel bitmap in a 400 pixel view is shifted by (400 - 64) / 2 = 168 on
            // both axes.
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
            placed = true;
        }
    }

    /** The bitmap's corners on the view: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    private PointF centre() {
        float[] c = corners();
        // Midpoint of the top-left to bottom-right diagonal, which stays the centre under
        // rotation.
        return new PointF((c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (inEdit) {
            float[] c = corners();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
            // The modulo joins the last corner back to the first to close the frame.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(229, 57, 53));
            canvas.drawCircle(c[0], c[1], handleRadius, paint);
            paint.setColor(Color.rgb(30, 136, 229));
            canvas.drawCircle(c[4], c[5], handleRadius, paint);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        // The hit zone is half again as wide as the drawn handle.
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into bitmap space, so the test holds after rotation.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Checked before the resize handle, so delete wins where both overlap; the early
                // return leaves mode and the last position unchanged.
                if (inEdit && near(x, y, c[0], c[1])) {
                    if (operationListener != null) operationListener.onDeleteClick();
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5])) {
                    mode = RESIZE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                } else {
                    // Declining the down sends the rest of the gesture to the views below.
                    return false;
                }
                if (operationListener != null) {
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    PointF centre = centre();
                    double before = Math.hypot(lastX - centre.x, lastY - centre.y);
                    double after = Math.hypot(x - centre.x, y - centre.y);
                    // A finger at the centre gives zero distance, so the step is skipped rather
                    // than dividing by zero.
                    if (before > 0 && after > 0) {
                        // Example: with the centre at (250, 210), going from (282, 242) to (314,
                        // 274) doubles the distance for scale 2 at 0 degrees; then going to (186,
                        // 274) keeps the distance and turns 90 degrees.
                        float scale = (float) (after / before);
                        float degrees = (float) Math.toDegrees(Math.atan2(y - centre.y, x - centre.x) - Math.atan2(lastY - centre.y, lastX - centre.x));
                        matrix.postScale(scale, scale, centre.x, centre.y);
                        matrix.postRotate(degrees, centre.x, centre.y);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
            default:
        }
        // Updated after every handled event, so the down sets the base for the first move.
        lastX = x;
        lastY = y;
        return true;
    }
}
