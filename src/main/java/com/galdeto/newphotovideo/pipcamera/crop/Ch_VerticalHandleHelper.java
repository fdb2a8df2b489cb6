/*
 * Handles dragging a single left or right edge under a fixed aspect ratio. The dragged edge moves
 * first. Top and bottom then grow or shrink evenly to restore the ratio, and are pulled back
 * inside the image if they cross its margin.
 */
package com.galdeto.newphotovideo.pipcamera.crop;

import android.graphics.Rect;

class Ch_VerticalHandleHelper extends Ch_HandleHelper {

    private Ch_Edge edge;

    Ch_VerticalHandleHelper(Ch_Edge edge) {
        super(null, edge);
        this.edge = edge;
    }

    @Override
    void adjustEdges(float x, float y, float aspectRatio, Rect imageRect, float snappingRange) {
        edge.adjustCoordinate(x, y, imageRect, snappingRange, aspectRatio);
        float left = Ch_Edge.LEFT.getCoordinate();
        float top = Ch_Edge.TOP.getCoordinate();
        float right = Ch_Edge.RIGHT.getCoordinate();
        float bottom = Ch_Edge.BOTTOM.getCoordinate();
        // This is half the gap between the height the ratio needs for the current width and the
        // present height. For example, a needed height of 90 and a present height of 100 give -5,
        // so top moves down 5 and bottom moves up 5.
        float deltaX = (Ch_AspectRatioUtil.calculateHeight(left, right, aspectRatio) - (bottom - top)) / 2.0F;
        Ch_Edge.TOP.setCoordinate(top - deltaX);
        Ch_Edge.BOTTOM.setCoordinate(bottom + deltaX);
        if (Ch_Edge.TOP.isOutsideMargin(imageRect, snappingRange)) {
            if (!edge.wouldMoveOutOfBounds(Ch_Edge.TOP, imageRect, aspectRatio)) {
                Ch_Edge.BOTTOM.offset(-Ch_Edge.TOP.snapToRect(imageRect));
                edge.adjustForAspectRatio(aspectRatio);
            }
        }
        // This runs after the top correction, so it sees BOTTOM already shifted.
        if (Ch_Edge.BOTTOM.isOutsideMargin(imageRect, snappingRange)) {
            if (!edge.wouldMoveOutOfBounds(Ch_Edge.BOTTOM, imageRect, aspectRatio)) {
                Ch_Edge.TOP.offset(-Ch_Edge.BOTTOM.snapToRect(imageRect));
                edge.adjustForAspectRatio(aspectRatio);
            }
        }
    }
}
