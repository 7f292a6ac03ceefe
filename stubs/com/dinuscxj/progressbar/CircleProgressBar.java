package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the circle progress bar library, which no registry here serves: a ring that fills
 * clockwise from the top as the progress goes from 0 to 100.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    public void setProgress(int progress) {
        // Clamped to a fixed maximum of 100, with no setter for it, unlike the library's bar,
        // whose maximum can be set.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(4f, 4f, getWidth() - 4f, getHeight() - 4f);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0f, 360f, false, paint);
        paint.setColor(Color.rgb(126, 87, 194));
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, paint);
    }
}
