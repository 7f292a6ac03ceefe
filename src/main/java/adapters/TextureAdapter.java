/*
 * Sets each cell's background to the drawable resource id at its position. The cell at the static
 * selectedPosition is framed in the accent colour by OptionAdapter.
 */
package adapters;

import android.content.Context;
import android.widget.TextView;

/**
 * A tile of each texture pattern drawable.
 */
public class TextureAdapter extends OptionAdapter {
    public static int selectedPosition;
    private final int[] patternIds;

    public TextureAdapter(Context context, int[] patternIds) {
        super(context, patternIds.length);
        this.patternIds = patternIds;
    }

    @Override
    void bind(TextView cell, int position) {
        cell.setBackgroundResource(patternIds[position]);
    }

    @Override
    int markedPosition() {
        return selectedPosition;
    }
}
