package com.galdeto.newphotovideo.collagemaker.sticker;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Base for two-pointer gestures. It tracks focus points and screen-edge limits.
 */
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
        // Edge slop in pixels, scaled for screen density.
        this.edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    @Override
    protected void updateState(MotionEvent paramMotionEvent) {
        super.updateState(paramMotionEvent);
        MotionEvent localMotionEvent = this.prevEvent;
    }

    /**
     * Returns 0 when the pointer index is absent, which callers cannot tell apart from a real
     * position of 0.
     */
    protected static float getAdjustedX(MotionEvent motionEvent, int index) {
        float f = motionEvent.getRawX() - motionEvent.getX();
        if (index < motionEvent.getPointerCount()) {
            return motionEvent.getX(index) + f;
        }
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
    protected boolean isNearEdge(MotionEvent paramMotionEvent) {
        DisplayMetrics localDisplayMetrics = this.context.getResources()
                .getDisplayMetrics();
        // Limits are recomputed on each call from the current display metrics, so rotation is
        // followed. For example, a width of 1080 and a slop of 24 give a right limit of 1056.
        this.rightLimit = (-this.edgeSlop + localDisplayMetrics.widthPixels);
        this.bottomLimit = (-this.edgeSlop + localDisplayMetrics.heightPixels);
        int i = 0;
        float f1 = this.edgeSlop;
        float f2 = this.rightLimit;
        float f3 = this.bottomLimit;
        float f4 = paramMotionEvent.getRawX();
        float f5 = paramMotionEvent.getRawY();
        // With a single pointer these are 0, which is below the slop, so the method returns true
        // whenever the slop is positive.
        float f6 = getAdjustedX(paramMotionEvent, 1);
        float f7 = getAdjustedY(paramMotionEvent, 1);
        int j;
        if ((f4 < f1) || (f5 < f1) || (f4 > f2) || (f5 > f3))
            j = 1;
        else
            j = 0;
        int k;
        if ((f6 < f1) || (f7 < f1) || (f6 > f2) || (f7 > f3))
            k = 1;
        else
            k = 0;
        // True if either pointer is near an edge.
        if (((j != 0) && (k != 0)) || (j != 0) || (k != 0))
            i = 1;
        return i != 0;
    }

    @Override
    protected abstract void handleStartProgressEvent(int i, MotionEvent motionEvent);

    @Override
    protected abstract void handleInProgressEvent(int i, MotionEvent motionEvent);
}
