package com.galdeto.newphotovideo.pipcamera.listeners;

public interface Ch_OnGetEventOnTouch {
    /**
     * @param eventType Ch_MultiTouchListener2.EVENT_DOWN when a finger goes down
     */
    void onTouchEventType(int eventType);
}
