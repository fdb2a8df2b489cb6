package com.galdeto.newphotovideo.pipcamera.crop;

import android.graphics.Rect;

/**
 * The four edges of the crop window, in view coordinates.
 */
public enum Ch_Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * The crop window is never narrower or lower than this, in pixels.
     */
    static final float MIN_CROP_LENGTH_PX = 40;

    private float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    /**
     * Moves the edge to the touch (x for LEFT and RIGHT, y for TOP and BOTTOM). Within snapRadius
     * of the image side it snaps to that side; it stays inside the image and far enough from the
     * opposite edge for the minimum window at the given width to height ratio.
     */
    public void adjustCoordinate(float x, float y, Rect imageRect, float snapRadius, float aspectRatio) {
        float minWidth = Math.max(MIN_CROP_LENGTH_PX, MIN_CROP_LENGTH_PX * aspectRatio);
        float minHeight = Math.max(MIN_CROP_LENGTH_PX, MIN_CROP_LENGTH_PX / aspectRatio);
        switch (this) {
            case LEFT:
                coordinate = x - imageRect.left < snapRadius ? imageRect.left : x;
                coordinate = Math.min(coordinate, RIGHT.coordinate - minWidth);
                break;
            case TOP:
                coordinate = y - imageRect.top < snapRadius ? imageRect.top : y;
                coordinate = Math.min(coordinate, BOTTOM.coordinate - minHeight);
                break;
            case RIGHT:
                coordinate = imageRect.right - x < snapRadius ? imageRect.right : x;
                coordinate = Math.max(coordinate, LEFT.coordinate + minWidth);
                break;
            case BOTTOM:
                coordinate = imageRect.bottom - y < snapRadius ? imageRect.bottom : y;
                coordinate = Math.max(coordinate, TOP.coordinate + minHeight);
                break;
        }
    }

    /**
     * True when the edge lies outside the image or closer than margin to the image's side.
     */
    public boolean isOutsideMargin(Rect rect, float margin) {
        return distanceInside(rect) < margin;
    }

    /**
     * Would snapping the given edge to the image, with its opposite edge moved by the opposite
     * amount and this edge refitted to the ratio, take the window out of the image?
     */
    public boolean wouldMoveOutOfBounds(Ch_Edge edge, Rect rect, float aspectRatio) {
        float snap = edge.side(rect) - edge.coordinate;
        float[] c = {LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate};
        c[edge.ordinal()] += snap;
        c[(edge.ordinal() + 2) % 4] -= snap;
        switch (this) {
            case LEFT:
                c[0] = c[2] - Ch_AspectRatioUtil.calculateWidth(c[1], c[3], aspectRatio);
                break;
            case RIGHT:
                c[2] = c[0] + Ch_AspectRatioUtil.calculateWidth(c[1], c[3], aspectRatio);
                break;
            case TOP:
                c[1] = c[3] - Ch_AspectRatioUtil.calculateHeight(c[0], c[2], aspectRatio);
                break;
            case BOTTOM:
                c[3] = c[1] + Ch_AspectRatioUtil.calculateHeight(c[0], c[2], aspectRatio);
                break;
        }
        return c[0] < rect.left || c[1] < rect.top || c[2] > rect.right || c[3] > rect.bottom;
    }

    /**
     * Puts the edge on the image's side and returns how far it moved.
     */
    public float snapToRect(Rect rect) {
        float old = coordinate;
        coordinate = side(rect);
        return coordinate - old;
    }

    /**
     * Moves the edge so that the window has the given width to height ratio, the opposite edge
     * staying put.
     */
    public void adjustForAspectRatio(float aspectRatio) {
        switch (this) {
            case LEFT:
                coordinate = RIGHT.coordinate - Ch_AspectRatioUtil.calculateWidth(TOP.coordinate, BOTTOM.coordinate, aspectRatio);
                break;
            case RIGHT:
                coordinate = LEFT.coordinate + Ch_AspectRatioUtil.calculateWidth(TOP.coordinate, BOTTOM.coordinate, aspectRatio);
                break;
            case TOP:
                coordinate = BOTTOM.coordinate - Ch_AspectRatioUtil.calculateHeight(LEFT.coordinate, RIGHT.coordinate, aspectRatio);
                break;
            case BOTTOM:
                coordinate = TOP.coordinate + Ch_AspectRatioUtil.calculateHeight(LEFT.coordinate, RIGHT.coordinate, aspectRatio);
                break;
        }
    }

    private float side(Rect rect) {
        switch (this) {
            case LEFT:
                return rect.left;
            case TOP:
                return rect.top;
            case RIGHT:
                return rect.right;
            default:
                return rect.bottom;
        }
    }

    /**
     * Distance from the image's side inwards; negative outside the image.
     */
    private float distanceInside(Rect rect) {
        return this == LEFT || this == TOP ? coordinate - side(rect) : side(rect) - coordinate;
    }
}
