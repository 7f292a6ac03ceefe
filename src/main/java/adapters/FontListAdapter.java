/*
 * Each cell shows "Abc" in black on white, in the typeface loaded from the asset path at that
 * position. The cell at the static selectedPosition is framed.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A sample of each font under assets (paths such as "font/a.ttf").
 */
public class FontListAdapter extends OptionAdapter {
    public static int selectedPosition;
    private final String[] fontFiles;

    public FontListAdapter(Context context, String[] fontFiles) {
        super(context, fontFiles.length);
        this.fontFiles = fontFiles;
    }

    @Override
    void bind(TextView cell, int position) {
        cell.setBackgroundColor(Color.WHITE);
        cell.setTextColor(Color.BLACK);
        cell.setText("Abc");
        // A new Typeface is built from the asset on every call, because OptionAdapter never reuses
        // cells.
        cell.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
    }

    @Override
    int markedPosition() {
        return selectedPosition;
    }
}
