// Stand-in for AndroidSwipeLayout (com.daimajia.swipe): a row whose surface slides aside under a horizontal drag to show the actions behind it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The last child is the surface; the view given to addDrag is the bottom view. Dragging the
 * surface toward the other edge reveals the bottom view; on release the row opens when more than
 * half of the bottom view shows, and closes otherwise.
 */
public class SwipeLayout extends FrameLayout {
    public enum ShowMode {LayDown, PullOut}

    /**
     * Only the horizontal edges exist in this stub; the library's DragEdge also has Top and
     * Bottom.
     */
    public enum DragEdge {Left, Right}

    public enum Status {Middle, Open, Close}

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge dragEdge = DragEdge.Right;
    private View bottomView;
    /** Surface offset from its place: negative for the right edge, positive for the left. */
    private int offset;
    private float downX;
    private int downOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        applyOffset();
    }

    public void addDrag(DragEdge edge, View child) {
        dragEdge = edge;
        bottomView = child;
        applyOffset();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    public Status getOpenStatus() {
        if (offset == 0) {
            return Status.Close;
        }
        return Math.abs(offset) >= openDistance() ? Status.Open : Status.Middle;
    }

    public void open() {
        // Jumps straight to the end offset with no animation, whereas the library's open() and
        // close() slide smoothly by default.
        moveTo(dragEdge == DragEdge.Right ? -openDistance() : openDistance());
    }

    public void close() {
        moveTo(0);
    }

    private int openDistance() {
        return bottomView == null ? 0 : bottomView.getWidth();
    }

    private void moveTo(int newOffset) {
        int distance = openDistance();
        newOffset = dragEdge == DragEdge.Right ? Math.max(-distance, Math.min(0, newOffset)) : Math.min(distance, Math.max(0, newOffset));
        Status before = getOpenStatus();
        if (newOffset == offset) {
            return;
        }
        offset = newOffset;
        applyOffset();
        Status after = getOpenStatus();
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            if (before == Status.Close) {
                listener.onStartOpen(this);
            } else if (before == Status.Open) {
                listener.onStartClose(this);
            }
            listener.onUpdate(this, offset, 0);
            if (after == Status.Open) {
                listener.onOpen(this);
            } else if (after == Status.Close) {
                listener.onClose(this);
            }
        }
    }

    private void applyOffset() {
        View surface = getSurfaceView();
        if (surface == null || bottomView == null) {
            return;
        }
        surface.setTranslationX(offset);
        int hidden = dragEdge == DragEdge.Right ? openDistance() : -openDistance();
        bottomView.setTranslationX(showMode == ShowMode.PullOut ? hidden + offset : 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downOffset = offset;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                moveTo(downOffset + (int) (event.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    // Both velocities are always 0 here, whereas the library passes the release
                    // velocity its drag helper measured.
                    listener.onHandRelease(this, 0, 0);
                }
                if (Math.abs(offset) * 2 > openDistance()) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return false;
        }
    }
}
