/*
 * Names each grip on the crop window and gives it a helper built with the edges it holds;
 * TOP_LEFT, for instance, gets TOP and LEFT. The edges are shared Ch_Edge constants, so every
 * helper moves the same coordinates.
 */
package com.galdeto.newphotovideo.pipcamera.crop;

import android.graphics.Rect;

/**
 * The parts of the crop window a finger can hold.
 */
public enum Ch_Handle {
    TOP_LEFT(new Ch_CornerHandleHelper(Ch_Edge.TOP, Ch_Edge.LEFT)),
    TOP_RIGHT(new Ch_CornerHandleHelper(Ch_Edge.TOP, Ch_Edge.RIGHT)),
    BOTTOM_LEFT(new Ch_CornerHandleHelper(Ch_Edge.BOTTOM, Ch_Edge.LEFT)),
    BOTTOM_RIGHT(new Ch_CornerHandleHelper(Ch_Edge.BOTTOM, Ch_Edge.RIGHT)),
    LEFT(new Ch_VerticalHandleHelper(Ch_Edge.LEFT)),
    TOP(new Ch_HorizontalHandleHelper(Ch_Edge.TOP)),
    RIGHT(new Ch_VerticalHandleHelper(Ch_Edge.RIGHT)),
    BOTTOM(new Ch_HorizontalHandleHelper(Ch_Edge.BOTTOM)),
    CENTER(new Ch_CenterHandleHelper());

    private final Ch_HandleHelper helper;

    Ch_Handle(Ch_HandleHelper helper) {
        this.helper = helper;
    }

    /**
     * Forwards the touch unchanged; the helper chosen for the constant decides which edges move.
     */
    void adjustEdges(float x, float y, float aspectRatio, Rect imageRect, float snapRadius) {
        helper.adjustEdges(x, y, aspectRatio, imageRect, snapRadius);
    }
}
