/*
 * Lays the adapter's rows out left to right and shifts them by a scroll offset that finger drags
 * change. The data set observer, setAdapter and onMeasure share the dataChanged flag: a change
 * sets it and requests layout, and the next measure pass rebuilds every child from the adapter and
 * clears the flag. onLayout places the children from the offset and records the total content
 * width, which onScroll then uses to clamp the offset. All touches go to the gesture detector.
 */
package com.galdeto.newphotovideo.videoeditor.View;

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
 * A list that lays its adapter's rows side by side and scrolls them with the finger. A tap on a row
 * goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Set by the observer and cleared in onMeasure once the children are rebuilt; while false,
     * measuring reuses the existing child views.
     */
    private boolean dataChanged;
    /**
     * Pixels the content is shifted left; onScroll keeps it between 0 and contentWidth minus the
     * view width.
     */
    private int scrollOffset;
    /**
     * Sum of the children's measured widths, written by each onLayout; before the first layout it
     * is 0, so the clamp in onScroll holds the offset at 0.
     */
    private int contentWidth;
    private final GestureDetector gestures;
    private final DataSetObserver observer = new DataSetObserver() {
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        // Invalidation is handled like a change: both force a full rebuild on the next measure.
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true on down makes the detector go on to report the scroll and tap events
            // of the same gesture.
            public boolean onDown(MotionEvent e) {
                return true;
            }

            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is the distance since the last scroll event, positive when the finger moves
                // left, so the offset grows. Example: offset 100, dx 30, content 800 and width 480
                // give min(130, 320) = 130. Content narrower than the view makes the upper bound
                // negative, and max then pins the offset to 0.
                scrollOffset = Math.max(0, Math.min(scrollOffset + (int) dx, contentWidth - getWidth()));
                requestLayout();
                return true;
            }

            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Children sit in adapter order, so child index i is used as the adapter
                    // position. The tap is matched on x only, left edge included and right edge
                    // excluded, so a tap on the border between two rows goes to the right one.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        break;
                    }
                }
                return true;
            }
        });
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        // The offset goes back to the start, and onChanged marks the rows stale and requests
        // layout, as a data change would.
        scrollOffset = 0;
        observer.onChanged();
    }

    public View getSelectedView() {
        return null;
    }

    public void setSelection(int position) {
    }

    /**
     * Rows are made again only when the adapter or its data changed; scrolling only moves them.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            removeAllViewsInLayout();
            // getView gets null as its convertView, so every row is made fresh. Rows without
            // layout params default to wrap-content width and full height.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout adds the child without requesting another layout, which matters
                // because this runs inside the measure pass.
                addViewInLayout(child, -1, params, true);
            }
            dataChanged = false;
        }
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each row may be at most the given height, or any height when the parent sets no
            // limit. The width spec starts from an unlimited parent, so a set width is used
            // exactly and a wrap-content row takes its natural width.
            int childHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
            child.measure(ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                    child.getLayoutParams().width), childHeight);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The list's height is that of its tallest row, resolved against the parent's spec; its
        // width is whatever the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Rows start at minus the offset and touch edge to edge. For example, offset 50 and widths
        // 100 and 120 place them at -50..50 and 50..170.
        int x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // x has run past all the children from -scrollOffset, so adding the offset back gives
        // their total width: 170 + 50 = 220 in the example above.
        contentWidth = x + scrollOffset;
    }

    /**
     * Every touch goes only to the detector and is not dispatched to the rows, so child views get
     * no touch events of their own.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
