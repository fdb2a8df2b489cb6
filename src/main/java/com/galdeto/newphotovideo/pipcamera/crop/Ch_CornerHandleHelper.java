/*
 * Moves one corner of the crop window while keeping the ratio: one of the corner's two edges
 * follows the touch, and the other is derived from the ratio.
 */
package com.galdeto.newphotovideo.pipcamera.crop;

import android.graphics.Rect;

/**
 * Drives a dragged corner: the edge the finger pulls further follows the touch, the other edge of
 * the corner follows the ratio.
 */
class Ch_CornerHandleHelper extends Ch_HandleHelper {

    Ch_CornerHandleHelper(Ch_Edge horizontalEdge, Ch_Edge verticalEdge) {
        super(horizontalEdge, verticalEdge);
    }

    @Override
    void adjustEdges(float x, float y, float aspectRatio, Rect imageRect, float snappingRange) {
        // Sizes the touch would give, measured from the edges opposite the corner, which stay in
        // place.
        float width = Math.abs(x - opposite(verticalEdge).getCoordinate());
        float height = Math.abs(y - opposite(horizontalEdge).getCoordinate());
        // With ratio 1 and a touch 200 px across and 150 px down from the fixed edges, 200 >= 150,
        // so the vertical edge leads; ties also go to the vertical edge.
        Ch_Edge primary = width >= height * aspectRatio ? verticalEdge : horizontalEdge;
        Ch_Edge secondary = primary == verticalEdge ? horizontalEdge : verticalEdge;
        primary.adjustCoordinate(x, y, imageRect, snappingRange, aspectRatio);
        secondary.adjustForAspectRatio(aspectRatio);
        // If the ratio pushes the derived edge past the image, that edge is snapped back and the
        // leading edge is recomputed from it.
        if (secondary.isOutsideMargin(imageRect, snappingRange)) {
            secondary.snapToRect(imageRect);
            primary.adjustForAspectRatio(aspectRatio);
        }
    }

    private static Ch_Edge opposite(Ch_Edge edge) {
        // Relies on Ch_Edge declaring its four values so that opposite edges are two places apart.
        return Ch_Edge.values()[(edge.ordinal() + 2) % 4];
    }
}
