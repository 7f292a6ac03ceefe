/*
 * Static helpers shared by the tests: waiting for background work while draining the main looper,
 * the app's external folder, a test JPEG, synthetic touches and a forced layout.
 */
package com.norsalix.app.createsong.birthdaysongwithname;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests. */
final class Support {

    /** Runs the main looper until done holds, while other threads work; fails after 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms so that worker threads can progress, then runs whatever they
        // posted to the main looper. At most 1000 rounds gives the 10 s limit.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The check is made once more after the loop, so a condition that never holds fails here.
        assertTrue(done.getAsBoolean());
    }

    static File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Birthday Song with Name");
    }

    /** A picture of colour stripes, as a JPEG well over 1 KB. */
    static File writePicture(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                // x * 2 and y * 2 reach at most 238, so red and green stay within a byte, and blue
                // is masked to one. For example, pixel (3, 5) is red 6, green 10, blue 15. The
                // varied pixels keep the JPEG from compressing to a tiny file.
                bitmap.setPixel(x, y, 0xFF000000 | (x * 2 << 16) | (y * 2 << 8) | ((x * y) & 0xFF));
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** A touch at (x, y) in view's own coordinates; returns whether the view took it. */
    static boolean touch(View view, int action, float x, float y) {
        // Down time and event time are both 0, and meta state is 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean taken = view.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }

    /** Measures and lays view out at width x height, as a window pass would. */
    static void layout(View view, int width, int height) {
        // EXACTLY specs force this size whatever the view's layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    static void tap(View view, float x, float y) {
        // The return values are ignored, so a view that refuses the touch is not reported.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }
}
