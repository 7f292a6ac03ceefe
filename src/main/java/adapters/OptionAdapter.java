/*
 * Base for the option grids. Subclasses supply the cell content through bind and the highlighted
 * index through markedPosition, and getView builds the frame around that content. Each item and
 * its id are just the position, and the count is fixed at construction from the subclass's array
 * length. Every getView call builds a fresh frame and TextView and ignores the recycled view, so a
 * change to a static selectedPosition shows only when the list redraws.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norsalix.app.createsong.birthdaysongwithname.R;

/**
 * Cells of AddTextActivity's option lists: one square cell per option, framed in the accent
 * colour when it is the marked one.
 */
abstract class OptionAdapter extends BaseAdapter {
    final Context context;
    private final int count;

    OptionAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    /** Shows option position in cell. */
    abstract void bind(TextView cell, int position);

    /** The position that this list marks. */
    abstract int markedPosition();

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // This is 56 dp in pixels: at density 3 it is 168 px. The padding is a twelfth of that, 14
        // px, and is the visible width of the accent frame around the cell.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new AbsListView.LayoutParams(size, size));
        frame.setPadding(size / 12, size / 12, size / 12, size / 12);
        frame.setBackgroundColor(position == markedPosition() ? context.getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        bind(cell, position);
        frame.addView(cell, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return frame;
    }
}
