/*
 * Handles dragging a single top or bottom edge under a fixed aspect ratio. The dragged edge moves
 * first. Left and right then widen or narrow evenly to restore the ratio, and are pulled back
 * inside the image if they cross its margin.
 */
package com.galdeto.newphotovideo.pipcamera.crop;

import android.graphics.Rect;

class Ch_HorizontalHandleHelper extends Ch_HandleHelper {

    private Ch_Edge edge;

    Ch_HorizontalHandleHelper(Ch_Edge edge) {
        super(edge, null);
        this.edge = edge;
    }

    @Override
    void adjustEdges(float x, float y, float aspectRatio, Rect imageRect, float snappingRange) {
        edge.adjustCoordinate(x, y, imageRect, snappingRange, aspectRatio);
        float left = Ch_Edge.LEFT.getCoordinate();
        float top = Ch_Edge.TOP.getCoordinate();
        float right = Ch_Edge.RIGHT.getCoordinate();
        // This is half the gap between the width the ratio needs for the current height and the
        // present width. For example, a needed width of 200 and a present width of 160 give 20, so
        // each side moves out by 20.
        float deltaY = (Ch_AspectRatioUtil.calculateWidth(top, Ch_Edge.BOTTOM.getCoordinate(), aspectRatio) - (right - left)) / 2.0F;
        Ch_Edge.LEFT.setCoordinate(left - deltaY);
        Ch_Edge.RIGHT.setCoordinate(right + deltaY);
        if (Ch_Edge.LEFT.isOutsideMargin(imageRect, snappingRange)) {
            if (!edge.wouldMoveOutOfBounds(Ch_Edge.LEFT, imageRect, aspectRatio)) {
                Ch_Edge.RIGHT.offset(-Ch_Edge.LEFT.snapToRect(imageRect));
                edge.adjustForAspectRatio(aspectRatio);
            }
        }
        // This runs after the left correction, so it sees RIGHT already shifted.
        if (Ch_Edge.RIGHT.isOutsideMargin(imageRect, snappingRange)) {
            if (!edge.wouldMoveOutOfBounds(Ch_Edge.RIGHT, imageRect, aspectRatio)) {
                Ch_Edge.LEFT.offset(-Ch_Edge.RIGHT.snapToRect(imageRect));
                edge.adjustForAspectRatio(aspectRatio);
            }
        }
    }
}
