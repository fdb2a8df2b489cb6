package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list that lays its items out in one row and scrolls sideways. Only the items in view are
 * children; items that leave the row are kept for reuse as convert views. A tap on an item goes to
 * the OnItemClickListener; items with their own click listener get the tap themselves.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final Scroller scroller;
    private final GestureDetector gestures;
    private final LinkedList<View> recycled = new LinkedList<>();
    private final SparseArray<View> previous = new SparseArray<>();
    /** Adapter position of the first child, and the x of that child's left edge. */
    private int firstPosition;
    private int firstLeft;
    /** Scroll distance not yet applied to the children, in pixels (positive moves the row left). */
    private int pendingDx;
    private int lastFlingX;
    /** Set once a drag scrolls the row: the item under the finger then gets no click. */
    private boolean scrolling;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureListener());
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        recycled.clear();
        firstPosition = 0;
        firstLeft = 0;
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls the row so that the item at the position is the first one shown. */
    @Override
    public void setSelection(int position) {
        firstPosition = Math.max(0, position);
        firstLeft = 0;
        reset();
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    @Override
    public int getLastVisiblePosition() {
        return firstPosition + getChildCount() - 1;
    }

    private void reset() {
        scroller.forceFinished(true);
        pendingDx = 0;
        removeAllViewsInLayout();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (getChildCount() > 0) {
            firstLeft = getChildAt(0).getLeft();
        }
        // The children are rebuilt on each pass; each old one is first offered again to its own item.
        for (int i = 0; i < getChildCount(); i++) {
            previous.put(firstPosition + i, getChildAt(i));
        }
        removeAllViewsInLayout();
        if (count == 0) {
            firstPosition = 0;
            firstLeft = 0;
            recycle(previous);
            return;
        }
        firstPosition = Math.min(firstPosition, count - 1);
        firstLeft -= pendingDx;
        pendingDx = 0;
        int width = getWidth();
        // Each item is asked for once per pass; the views measured here are the ones placed.
        SparseArray<View> measured = new SparseArray<>();
        for (int pass = 0; pass < 2; pass++) {
            // Items come in on the left when scrolling back, and leave on the left when scrolling on.
            while (firstLeft > 0 && firstPosition > 0) {
                firstPosition--;
                firstLeft -= itemWidth(measured, firstPosition);
            }
            if (firstPosition == 0 && firstLeft > 0) {
                firstLeft = 0;
            }
            int w;
            while (firstPosition < count - 1 && firstLeft + (w = itemWidth(measured, firstPosition)) <= 0) {
                firstLeft += w;
                firstPosition++;
            }
            int x = firstLeft;
            int position = firstPosition;
            while (position < count && x < width) {
                x += itemWidth(measured, position);
                position++;
            }
            // At the end of the row the last item stays at the right edge instead of leaving a gap.
            if (position < count || x >= width || (firstPosition == 0 && firstLeft == 0)) {
                break;
            }
            firstLeft += width - x;
        }
        int x = firstLeft;
        for (int position = firstPosition; position < count && x < width; position++) {
            itemWidth(measured, position);
            View child = measured.get(position);
            measured.remove(position);
            addViewInLayout(child, -1, child.getLayoutParams(), true);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        recycle(measured);
        recycle(previous);
    }

    private void recycle(SparseArray<View> views) {
        for (int i = 0; i < views.size(); i++) {
            recycled.add(views.valueAt(i));
        }
        views.clear();
    }

    private int itemWidth(SparseArray<View> measured, int position) {
        View child = measured.get(position);
        if (child == null) {
            child = obtain(position);
            measured.put(position, child);
        }
        return child.getMeasuredWidth();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            pendingDx += x - lastFlingX;
            lastFlingX = x;
            requestLayout();
            postInvalidateOnAnimation();
        }
    }

    private View obtain(int position) {
        View convert = previous.get(position);
        previous.remove(position);
        if (convert == null && !recycled.isEmpty()) {
            convert = recycled.removeFirst();
        }
        View child = adapter.getView(position, convert, this);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(Math.max(height, 0),
                params.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        child.setLayoutParams(params);
        child.measure(widthSpec, heightSpec);
        return child;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        handled |= gestures.onTouchEvent(event);
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scrolling = false;
        }
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            scrolling = false;
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrolling = true;
            pendingDx += (int) distanceX;
            getParent().requestDisallowInterceptTouchEvent(true);
            requestLayout();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastFlingX = 0;
            scroller.fling(0, 0, (int) -velocityX, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                    int position = firstPosition + i;
                    if (!child.hasOnClickListeners()) {
                        performItemClick(child, position, adapter.getItemId(position));
                    }
                    return true;
                }
            }
            return false;
        }
    }
}
