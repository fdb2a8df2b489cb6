package com.galdeto.newphotovideo.pipcamera.crop;

import android.graphics.Rect;

/**
 * Moves the edges a crop handle holds. horizontalEdge is TOP or BOTTOM, verticalEdge LEFT or
 * RIGHT; either is null when the handle holds none.
 */
abstract class Ch_HandleHelper {
    final Ch_Edge horizontalEdge;
    final Ch_Edge verticalEdge;

    Ch_HandleHelper(Ch_Edge horizontalEdge, Ch_Edge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    /**
     * Moves the edges to the touch (x, y), keeping the window's width to height ratio and the
     * window inside imageRect.
     */
    abstract void adjustEdges(float x, float y, float aspectRatio, Rect imageRect, float snappingRange);
}
