package com.galdeto.newphotovideo.pipcamera.listeners;

import android.view.View;

/**
 * Moves the collage frame or the photo, and reports each finger down to the screen.
 */
public class Ch_MultiTouchListener2 extends Ch_MultiTouchListener1 {
    public static final int EVENT_DOWN = 2;
    private final Ch_OnGetEventOnTouch eventListener;

    public Ch_MultiTouchListener2(Ch_OnGetEventOnTouch eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    protected void onDown(View view) {
        eventListener.onTouchEventType(EVENT_DOWN);
    }
}
