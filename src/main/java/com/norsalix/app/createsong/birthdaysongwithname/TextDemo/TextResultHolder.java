/*
 * Keeps the result in static fields, so it lasts as long as the process and each new result
 * overwrites the last. loadTypeface lists assets/font and uses the first name that the asset
 * manager returns.
 */
package com.norsalix.app.createsong.birthdaysongwithname.TextDemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.io.IOException;

/**
 * Carries AddTextActivity's result to PhotoEditActivity: the cropped text picture and the opacity
 * (0 to 255) to draw it with.
 */
public class TextResultHolder {
    public static Bitmap screenshot;
    public static int opacity;

    /**
     * The add-text title font: the first font under assets/font, or the default when there is none.
     */
    public static Typeface loadTypeface(Context context) {
        try {
            String[] fonts = context.getAssets().list("font");
            if (fonts != null && fonts.length > 0) {
                return Typeface.createFromAsset(context.getAssets(), "font/" + fonts[0]);
            }
        } catch (IOException e) {
            // A listing failure is only logged, and the method falls through to Typeface.DEFAULT.
            e.printStackTrace();
        }
        return Typeface.DEFAULT;
    }
}
