/*
 * Sets each cell's background to the colour int at its position and frames the cell at the static
 * selectedPosition. BackgroundColorAdapter reuses this drawing with a mark of its own.
 */
package adapters;

import android.content.Context;
import android.widget.TextView;

/**
 * A swatch of each text colour.
 */
public class TextColorAdapter extends OptionAdapter {
    public static int selectedPosition;
    private final int[] colors;

    public TextColorAdapter(Context context, int[] colors) {
        super(context, colors.length);
        this.colors = colors;
    }

    @Override
    void bind(TextView cell, int position) {
        cell.setBackgroundColor(colors[position]);
    }

    @Override
    int markedPosition() {
        return selectedPosition;
    }
}
