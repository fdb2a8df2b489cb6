/*
 * Base class for detectors that follow two pointers. It reads the scaled edge slop once, at
 * construction. It converts pointer positions to screen coordinates. It can tell when either of
 * the first two pointers lies close to a screen edge, where the touch data may not be reliable.
 * Subclasses handle the start and the progress of the gesture and can use the focus fields.
 */
package com.galdeto.newphotovideo.collagemaker.sticker;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoFingerGestureDetector extends BaseGestureDetector {
    private final float edgeSlop;
    protected float focusX;
    protected float focusY;
    protected float prevFocusY;
    protected float prevFocusX;
    private float rightLimit;
    private float bottomLimit;

    public TwoFingerGestureDetector(Context context) {
        super(context);
        this.edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    @Override
    protected void updateState(MotionEvent paramMotionEvent) {
        super.updateState(paramMotionEvent);
        MotionEvent localMotionEvent = this.prevEvent;
    }

    protected static float getAdjustedX(MotionEvent motionEvent, int index) {
        // The gap between the raw and view-relative positions of the first pointer is the view's
        // screen offset; for example, rawX 300 with getX 100 gives 200, so a second pointer at x
        // 150 sits at screen x 350.
        float f = motionEvent.getRawX() - motionEvent.getX();
        if (index < motionEvent.getPointerCount()) {
            return motionEvent.getX(index) + f;
        }
        // A missing pointer gives 0, which lies below any positive slop, so a single-finger event
        // always counts as near an edge.
        return 0.0F;
    }

    protected static float getAdjustedY(MotionEvent motionEvent, int index) {
        float f = motionEvent.getRawY() - motionEvent.getY();
        if (index < motionEvent.getPointerCount()) {
            return motionEvent.getY(index) + f;
        }
        return 0.0F;
    }

    // True when either of the first two pointers lies within the edge slop of the screen.
    protected boolean isNearEdge(MotionEvent event) {
        DisplayMetrics localDisplayMetrics = this.context.getResources()
                .getDisplayMetrics();
        // The limits are worked out again from the current display metrics on every call, so a
        // rotation is picked up; for example, a width of 1080 with a slop of 24 gives a right
        // limit of 1056.
        this.rightLimit = (-this.edgeSlop + localDisplayMetrics.widthPixels);
        this.bottomLimit = (-this.edgeSlop + localDisplayMetrics.heightPixels);
        int i = 0;
        float slop = this.edgeSlop;
        float rightEdge = this.rightLimit;
        float bottomEdge = this.bottomLimit;
        // The raw coordinates belong to the first pointer; the second pointer's screen position
        // has to be rebuilt through getAdjustedX and getAdjustedY.
        float firstX = event.getRawX();
        float firstY = event.getRawY();
        float secondX = getAdjustedX(event, 1);
        float secondY = getAdjustedY(event, 1);
        int firstNear;
        if ((firstX < slop) || (firstY < slop) || (firstX > rightEdge) || (firstY > bottomEdge))
            firstNear = 1;
        else
            firstNear = 0;
        int secondNear;
        if ((secondX < slop) || (secondY < slop) || (secondX > rightEdge) || (secondY > bottomEdge))
            secondNear = 1;
        else
            secondNear = 0;
        if (((firstNear != 0) && (secondNear != 0)) || (firstNear != 0) || (secondNear != 0))
            i = 1;
        return i != 0;
    }

    @Override
    protected abstract void handleStartProgressEvent(int i, MotionEvent motionEvent);

    @Override
    protected abstract void handleInProgressEvent(int i, MotionEvent motionEvent);
}
