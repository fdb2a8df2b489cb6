/*
 * Maps a touch point on a crop rectangle to the handle it grabs, and gives the offset from the
 * touch to that handle's anchor point. findHandleAt checks the corners first. It then checks the
 * interior and the edge bands in an order set by Ch_CropOverlayView.isEdgeHandlePreferred().
 * getHandleOffset takes the chosen handle together with the same rectangle. All members are static
 * and share no state.
 */
package com.galdeto.newphotovideo.pipcamera.crop;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

public class Ch_HandleUtil {

    /**
     * Converts a fixed 24dp to pixels using the display density, so a density of 2.0 gives 48px.
     */
    public static float getHandleTouchSizePx(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns null when the point hits nothing. Corners win over everything else. If a tiny
     * rectangle puts the point within tolerance of several corners, the first match in the order
     * TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT is returned.
     */
    public static Ch_Handle findHandleAt(float x, float y, float left, float top, float right, float bottom, float touchTolerance) {
        if (isNearPoint(x, y, left, top, touchTolerance)) {
            return Ch_Handle.TOP_LEFT;
        }
        if (isNearPoint(x, y, right, top, touchTolerance)) {
            return Ch_Handle.TOP_RIGHT;
        }
        if (isNearPoint(x, y, left, bottom, touchTolerance)) {
            return Ch_Handle.BOTTOM_LEFT;
        }
        if (isNearPoint(x, y, right, bottom, touchTolerance)) {
            return Ch_Handle.BOTTOM_RIGHT;
        }
        // When edge handles are not preferred, any point strictly inside the rectangle becomes
        // CENTER before the edge checks run. Edges can then only be grabbed from the part of their
        // band that lies outside the rectangle.
        if (isInsideRect(x, y, left, top, right, bottom) && isCenterHandleAllowed()) {
            return Ch_Handle.CENTER;
        }
        if (isOnHorizontalEdge(x, y, left, right, top, touchTolerance)) {
            return Ch_Handle.TOP;
        }
        if (isOnHorizontalEdge(x, y, left, right, bottom, touchTolerance)) {
            return Ch_Handle.BOTTOM;
        }
        if (isOnVerticalEdge(x, y, left, top, bottom, touchTolerance)) {
            return Ch_Handle.LEFT;
        }
        if (isOnVerticalEdge(x, y, right, top, bottom, touchTolerance)) {
            return Ch_Handle.RIGHT;
        }
        // In edge-preferred mode the interior counts as CENTER only after all four edge bands have
        // missed.
        if (isInsideRect(x, y, left, top, right, bottom) && !isCenterHandleAllowed()) {
            return Ch_Handle.CENTER;
        }
        return null;
    }

    /**
     * The offset is the anchor minus the touch point. For example, TOP_LEFT with left 100 and top
     * 50, touched at (104, 47), gives (-4, 3). Side handles give zero on the axis they do not
     * move, and a null handle gives null.
     */
    public static Pair<Float, Float> getHandleOffset(Ch_Handle handle, float x, float y, float left, float top, float right, float bottom) {
        if (handle == null) {
            return null;
        }
        float offsetX;
        float offsetY;
        switch (handle) {
            case TOP_LEFT:
                offsetX = left - x;
                offsetY = top - y;
                break;
            case TOP_RIGHT:
                offsetX = right - x;
                offsetY = top - y;
                break;
            case BOTTOM_LEFT:
                offsetX = left - x;
                offsetY = bottom - y;
                break;
            case BOTTOM_RIGHT:
                offsetX = right - x;
                offsetY = bottom - y;
                break;
            case LEFT:
                offsetX = left - x;
                offsetY = 0.0F;
                break;
            case TOP:
                offsetX = 0.0F;
                offsetY = top - y;
                break;
            case RIGHT:
                offsetX = right - x;
                offsetY = 0.0F;
                break;
            case BOTTOM:
                offsetX = 0.0F;
                offsetY = bottom - y;
                break;
            case CENTER:
                // The CENTER anchor is the midpoint of the rectangle.
                offsetX = (right + left) / 2.0F - x;
                offsetY = (top + bottom) / 2.0F - y;
                break;
            // Any constant not listed above gets a zero offset.
            default:
                offsetX = 0.0F;
                offsetY = 0.0F;
                break;
        }
        return new Pair<>(offsetX, offsetY);
    }

    /**
     * The hit zone is a square: both axes must be within tolerance, and the boundary counts as a
     * hit.
     */
    private static boolean isNearPoint(float x, float y, float targetX, float targetY, float tolerance) {
        return !(Math.abs(x - targetX) > tolerance) && !(Math.abs(y - targetY) > tolerance);
    }

    /**
     * x must lie strictly between left and right, so points beyond either end are left to the
     * corner checks. y only needs to be within tolerance of the edge line.
     */
    private static boolean isOnHorizontalEdge(float x, float y, float left, float right, float top, float tolerance) {
        return !(x <= left) && !(x >= right) && !(Math.abs(y - top) > tolerance);
    }

    /**
     * This mirrors the horizontal test: x must be within tolerance of the line, and y strictly
     * between top and bottom.
     */
    private static boolean isOnVerticalEdge(float x, float y, float left, float top, float bottom, float tolerance) {
        return !(Math.abs(x - left) > tolerance) && !(y <= top) && !(y >= bottom);
    }

    private static boolean isCenterHandleAllowed() {
        return !Ch_CropOverlayView.isEdgeHandlePreferred();
    }

    /**
     * The comparisons are strict, so a point exactly on a border is not inside.
     */
    private static boolean isInsideRect(float x, float y, float left, float top, float right, float bottom) {
        return !(x <= left) && !(x >= right) && !(y <= top) && !(y >= bottom);
    }
}
