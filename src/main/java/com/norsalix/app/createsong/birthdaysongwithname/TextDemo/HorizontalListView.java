/*
 * Passes touches to a GestureDetector: drags change scrollX and re-place the children, and taps
 * are matched to a child by x. Layout runs in two steps. addChildren rebuilds and measures every
 * child, but only when the size changed or dataChanged was set by the observer or setAdapter.
 * placeChildren then positions the children from the clamped scrollX on every pass. Every adapter
 * item becomes a child at once, with no recycling.
 */
package com.norsalix.app.createsong.birthdaysongwithname.TextDemo;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays a ListAdapter's items out in one row that a horizontal drag scrolls, and reports a tap on
 * an item to the OnItemClickListener. Items may carry their own width and height in
 * AbsListView.LayoutParams; without them they wrap their content and fill the row's height.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int scrollX;
    private boolean dataChanged;
    private final GestureDetector gestures;
    /**
     * Both callbacks only mark the data as stale and request a layout; the next onLayout does the
     * rebuild.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the new x, so dragging left gives a positive
                // value and scrolls toward later items. placeChildren clamps the result.
                scrollX += (int) distanceX;
                placeChildren();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // addChildren adds the children in adapter order, so child index i is also the
                    // adapter position.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter stops its changes from rebuilding this view. A new
        // list then starts scrolled to its first item.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        scrollX = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // changed covers a new size and dataChanged covers new data. Otherwise the existing
        // children are kept and only moved.
        if (changed || dataChanged) {
            addChildren(right - left, bottom - top);
        }
        placeChildren();
    }

    /** Makes and measures a child per adapter item, only when the data or the size changed. */
    private void addChildren(int width, int height) {
        removeAllViewsInLayout();
        dataChanged = false;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout with preventRequestLayout set to true adds the child without asking
            // for another layout pass while onLayout is running.
            addViewInLayout(child, -1, params, true);
            child.measure(spec(params.width, width), spec(params.height, height));
        }
    }

    /** Lays the children out in a row, shifted by the scroll, which stays within the row. */
    private void placeChildren() {
        int rowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            rowWidth += getChildAt(i).getMeasuredWidth();
        }
        // For example, children 100, 120 and 80 px wide in a 250 px view make a 300 px row, so
        // scrollX stays within 0 to 50. A row narrower than the view gives a negative upper bound,
        // and max forces scrollX to 0.
        scrollX = Math.max(0, Math.min(scrollX, rowWidth - getWidth()));
        int x = -scrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * Turns a layout size into a measure spec. A fixed size is exact, MATCH_PARENT is exactly the
     * available space, and WRAP_CONTENT is at most that space.
     */
    private static int spec(int size, int available) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(available, size == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }
}
