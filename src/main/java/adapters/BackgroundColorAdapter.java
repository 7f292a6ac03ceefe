/*
 * Draws swatches exactly as TextColorAdapter does, but frames the cell at its own static
 * selectedPosition.
 */
package adapters;

import android.content.Context;

/**
 * A swatch of each background colour, marked apart from the text colour list.
 */
public class BackgroundColorAdapter extends TextColorAdapter {
    public static int selectedPosition;

    public BackgroundColorAdapter(Context context, int[] colors) {
        super(context, colors);
    }

    @Override
    int markedPosition() {
        return selectedPosition;
    }
}
