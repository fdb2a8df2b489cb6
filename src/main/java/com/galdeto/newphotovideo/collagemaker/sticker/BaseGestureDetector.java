package com.galdeto.newphotovideo.collagemaker.sticker;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Feeds touch events to a gesture in two phases: until the gesture starts, and while it runs.
 * Subclasses keep the previous and current event through updateState.
 */
public abstract class BaseGestureDetector {
    protected final Context context;
    protected boolean gestureInProgress;
    protected MotionEvent prevEvent;
    protected MotionEvent currEvent;

    public BaseGestureDetector(Context context) {
        this.context = context;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (gestureInProgress) {
            handleInProgressEvent(action, event);
        } else {
            handleStartProgressEvent(action, event);
        }
        return true;
    }

    protected abstract void handleStartProgressEvent(int action, MotionEvent event);

    protected abstract void handleInProgressEvent(int action, MotionEvent event);

    /** The event before this one becomes prevEvent; copies are kept, as the system reuses events. */
    protected void updateState(MotionEvent event) {
        if (currEvent != null) {
            if (prevEvent != null) {
                prevEvent.recycle();
            }
            prevEvent = currEvent;
        }
        currEvent = MotionEvent.obtain(event);
    }

    protected void resetState() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        gestureInProgress = false;
    }

    public boolean isInProgress() {
        return gestureInProgress;
    }
}
