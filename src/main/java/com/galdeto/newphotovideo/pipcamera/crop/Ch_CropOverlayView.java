/*
 * Draws the crop window over the image and moves it by touch. The window's sides are stored in the
 * Ch_Edge constants rather than in this view, so Ch_CropImageView and the handle helpers read the
 * same coordinates. setBitmapRect places a new square window. onTouchEvent finds the pressed
 * handle on ACTION_DOWN, lets it move the edges within bitmapRect on each ACTION_MOVE, and drops
 * it on ACTION_UP or ACTION_CANCEL. onDraw dims the area around the window and outlines it.
 */
package com.galdeto.newphotovideo.pipcamera.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

/**
 * The square crop window over the image: the outside is dimmed, and its corners, edges and centre
 * can be dragged.
 */
public class Ch_CropOverlayView extends View {
    /**
     * Width over height of the window; 1 keeps it square both at the start and while dragging.
     */
    static final float ASPECT_RATIO = 1f;
    /**
     * Below this width or height the centre handle wins over the edges, and no guidelines show.
     */
    private static final float EDGE_HANDLES_LIMIT_PX = 100;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    /**
     * Passed to findHandleAt as the tolerance for how close a press must be to grab a handle.
     */
    private final float touchTolerance;
    /**
     * 3 dp, passed to the handles as their snapping range.
     */
    private final float snapRadius;
    /**
     * Stays empty until setBitmapRect receives a different rectangle; until then no area is
     * dimmed.
     */
    private Rect bitmapRect = new Rect();
    private Ch_Handle pressedHandle;
    /**
     * Set on ACTION_DOWN and added to every move point, so the dragged handle keeps its distance
     * from the finger.
     */
    private Pair<Float, Float> touchOffset;

    public Ch_CropOverlayView(Context context) {
        super(context);
        touchTolerance = Ch_HandleUtil.getHandleTouchSizePx(context);
        snapRadius = 3 * context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isEdgeHandlePreferred() {
        // Reads only the Ch_Edge coordinates, which is why it can be static; a 150x90 window gives
        // false.
        return Ch_Edge.RIGHT.getCoordinate() - Ch_Edge.LEFT.getCoordinate() >= EDGE_HANDLES_LIMIT_PX
                && Ch_Edge.BOTTOM.getCoordinate() - Ch_Edge.TOP.getCoordinate() >= EDGE_HANDLES_LIMIT_PX;
    }

    /**
     * Sets where the image lies in this view; a new place starts the window as the largest
     * centred square.
     */
    void setBitmapRect(Rect rect) {
        // Keeps the user's window when a layout reports the same rectangle again.
        if (rect.equals(bitmapRect)) {
            return;
        }
        bitmapRect = rect;
        // Largest box of the ratio that fits: a 1000x600 rectangle gives a 600x600 window centred
        // on the rectangle's centre.
        float width = Math.min(rect.width(), rect.height() * ASPECT_RATIO);
        float height = width / ASPECT_RATIO;
        Ch_Edge.LEFT.setCoordinate(rect.exactCenterX() - width / 2);
        Ch_Edge.RIGHT.setCoordinate(rect.exactCenterX() + width / 2);
        Ch_Edge.TOP.setCoordinate(rect.exactCenterY() - height / 2);
        Ch_Edge.BOTTOM.setCoordinate(rect.exactCenterY() + height / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = Ch_Edge.LEFT.getCoordinate();
        float top = Ch_Edge.TOP.getCoordinate();
        float right = Ch_Edge.RIGHT.getCoordinate();
        float bottom = Ch_Edge.BOTTOM.getCoordinate();
        // Four bands around the window: full width above and below it, and left and right between
        // them, so no area is dimmed twice.
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, top, dimPaint);
        canvas.drawRect(bitmapRect.left, bottom, bitmapRect.right, bitmapRect.bottom, dimPaint);
        canvas.drawRect(bitmapRect.left, top, left, bottom, dimPaint);
        canvas.drawRect(right, top, bitmapRect.right, bottom, dimPaint);
        canvas.drawRect(left, top, right, bottom, borderPaint);
        if (isEdgeHandlePreferred()) {
            // Two lines in each direction divide the window into thirds.
            float thirdX = (right - left) / 3;
            float thirdY = (bottom - top) / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(left + i * thirdX, top, left + i * thirdX, bottom, borderPaint);
                canvas.drawLine(left, top + i * thirdY, right, top + i * thirdY, borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedHandle = Ch_HandleUtil.findHandleAt(event.getX(), event.getY(),
                        Ch_Edge.LEFT.getCoordinate(), Ch_Edge.TOP.getCoordinate(),
                        Ch_Edge.RIGHT.getCoordinate(), Ch_Edge.BOTTOM.getCoordinate(), touchTolerance);
                touchOffset = Ch_HandleUtil.getHandleOffset(pressedHandle, event.getX(), event.getY(),
                        Ch_Edge.LEFT.getCoordinate(), Ch_Edge.TOP.getCoordinate(),
                        Ch_Edge.RIGHT.getCoordinate(), Ch_Edge.BOTTOM.getCoordinate());
                // Returning false when no handle was hit means this view receives no further
                // events from that gesture.
                return pressedHandle != null;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle == null) {
                    return false;
                }
                pressedHandle.adjustEdges(event.getX() + touchOffset.first, event.getY() + touchOffset.second,
                        ASPECT_RATIO, bitmapRect, snapRadius);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether a drag was in progress, then clears it so the next gesture
                // starts fresh.
                boolean held = pressedHandle != null;
                pressedHandle = null;
                return held;
            default:
                return false;
        }
    }
}
