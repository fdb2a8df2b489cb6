/*
 * Drags the whole crop window by shifting all four Ch_Edge coordinates by the same amount, then
 * pushing the window back inside the image, one axis at a time.
 */
package com.galdeto.newphotovideo.pipcamera.crop;

import android.graphics.Rect;

/**
 * Moves the whole window so that its centre follows the touch, stopping at the image's sides.
 */
class Ch_CenterHandleHelper extends Ch_HandleHelper {

    Ch_CenterHandleHelper() {
        // No edges are passed because all four edges move.
        super(null, null);
    }

    @Override
    void adjustEdges(float x, float y, float aspectRatio, Rect imageRect, float snappingRange) {
        // Shift from the window's centre to the touch: a window from 100 to 300 with a touch at
        // 250 moves by 50 and ends at 150 to 350.
        float dx = x - (Ch_Edge.LEFT.getCoordinate() + Ch_Edge.RIGHT.getCoordinate()) / 2;
        float dy = y - (Ch_Edge.TOP.getCoordinate() + Ch_Edge.BOTTOM.getCoordinate()) / 2;
        Ch_Edge.LEFT.offset(dx);
        Ch_Edge.RIGHT.offset(dx);
        Ch_Edge.TOP.offset(dy);
        Ch_Edge.BOTTOM.offset(dy);
        if (Ch_Edge.LEFT.isOutsideMargin(imageRect, snappingRange)) {
            // The opposite edge is offset by the value snapToRect returns, so both sides of the
            // axis move together; only one side per axis is corrected.
            Ch_Edge.RIGHT.offset(Ch_Edge.LEFT.snapToRect(imageRect));
        } else if (Ch_Edge.RIGHT.isOutsideMargin(imageRect, snappingRange)) {
            Ch_Edge.LEFT.offset(Ch_Edge.RIGHT.snapToRect(imageRect));
        }
        if (Ch_Edge.TOP.isOutsideMargin(imageRect, snappingRange)) {
            Ch_Edge.BOTTOM.offset(Ch_Edge.TOP.snapToRect(imageRect));
        } else if (Ch_Edge.BOTTOM.isOutsideMargin(imageRect, snappingRange)) {
            Ch_Edge.TOP.offset(Ch_Edge.BOTTOM.snapToRect(imageRect));
        }
    }
}
