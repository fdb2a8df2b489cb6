/*
 * Keeps the selected renderable and a gesture mode, and turns touch events into matrices
 * concatenated onto that renderable. Corners and centre are recomputed from the renderable's full
 * matrix each time they are needed, so the handles track the sticker after every change. The
 * selected flag gates drawing and handle hits. setSelectedRenderable clears that flag only for
 * null, so a non-null selection needs the flag set separately through the package-visible field.
 */
package com.galdeto.newphotovideo.collagemaker.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

/**
 * The frame around the selected sticker and the gestures on it. One finger on the sticker drags
 * it; one finger on the transform handle (bottom-right corner) turns and sizes it about its
 * centre, as do two fingers anywhere. The control handle (top-left corner) is the delete button:
 * the renderer reports a touch on it and its owner removes the sticker. Moves, turns and sizes are
 * applied in canvas space, after the sticker's own placement, through the renderable's outer
 * (scale) matrix.
 */
public class ImageTransformPanel {
    /**
     * NONE ignores moves. DRAG translates. HANDLE turns and sizes about the centre from one
     * finger, and PINCH does the same from two.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int HANDLE = 2;
    private static final int PINCH = 3;

    private final Context context;
    private StickerRenderable selectedRenderable;
    /**
     * Package-visible. draw and both handle tests do nothing unless it is true.
     */
    boolean selected;
    /**
     * 12 dp, for example 36 px at density 3. A touch counts as a hit within 1.5 times this, so 54
     * px at that density.
     */
    private final float handleRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = NONE;
    private float lastX;
    private float lastY;
    /**
     * Distance and angle from the last step, so each move applies only the change since then.
     */
    private float lastSpan;
    private float lastAngle;

    public ImageTransformPanel(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(2 * density);
    }

    public Context getContext() {
        return context;
    }

    public StickerRenderable getSelectedRenderable() {
        return selectedRenderable;
    }

    public void setSelectedRenderable(StickerRenderable renderable) {
        selectedRenderable = renderable;
        if (renderable == null) {
            selected = false;
        }
    }

    /** The sticker's corners on the canvas: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        StickerRenderable r = selectedRenderable;
        // The local rectangle from 0..width and 0..height is mapped through computeMatrix, so the
        // outline follows any turn and scale.
        float[] points = {0, 0, r.width, 0, r.width, r.height, 0, r.height};
        r.computeMatrix().mapPoints(points);
        return points;
    }

    private float[] centre() {
        StickerRenderable r = selectedRenderable;
        // The local centre is mapped the same way and serves as the pivot for turns and sizes.
        float[] point = {r.width / 2, r.height / 2};
        r.computeMatrix().mapPoints(point);
        return point;
    }

    private boolean near(int x, int y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    public boolean isOnControlHandle(int x, int y) {
        if (!selected || selectedRenderable == null) {
            return false;
        }
        float[] c = corners();
        return near(x, y, c[0], c[1]);
    }

    public boolean isOnTransformHandle(int x, int y) {
        if (!selected || selectedRenderable == null) {
            return false;
        }
        float[] c = corners();
        return near(x, y, c[4], c[5]);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (selectedRenderable == null) {
            mode = NONE;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // A down on the delete handle starts no gesture, so the sticker stays still while
                // that tap is handled elsewhere.
                if (isOnControlHandle((int) lastX, (int) lastY)) {
                    mode = NONE;
                } else if (isOnTransformHandle((int) lastX, (int) lastY)) {
                    mode = HANDLE;
                    float[] c = centre();
                    // The finger's distance and angle from the centre become the baseline for
                    // HANDLE moves.
                    lastSpan = (float) Math.hypot(lastX - c[0], lastY - c[1]);
                    lastAngle = angle(c[0], c[1], lastX, lastY);
                } else {
                    mode = DRAG;
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger overrides drag or handle mode, and the span and angle between
                // pointers 0 and 1 become the new baseline.
                if (event.getPointerCount() >= 2) {
                    mode = PINCH;
                    lastSpan = span(event);
                    lastAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Translates by the change since the last event, then moves the reference
                    // point to the finger. For example, going from 100,100 to 110,95 moves the
                    // sticker by 10,-5, so it follows the finger without drift.
                    Matrix move = new Matrix();
                    move.setTranslate(event.getX() - lastX, event.getY() - lastY);
                    selectedRenderable.concatScale(move);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (mode == HANDLE) {
                    // The centre is recomputed on each move. Scaling and rotating about it leaves
                    // it in place, so it stays the same pivot.
                    float[] c = centre();
                    float span = (float) Math.hypot(event.getX() - c[0], event.getY() - c[1]);
                    float angle = angle(c[0], c[1], event.getX(), event.getY());
                    turnAndSize(span, angle);
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    turnAndSize(span(event), angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the gesture. The remaining finger does nothing
                // until every finger is up and a new touch starts.
                mode = NONE;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    private void turnAndSize(float span, float angle) {
        // A zero span would divide by zero or collapse the sticker, so that step is skipped, but
        // the baseline still updates. For example, span 150 after 100 with angle 30 after 10
        // scales by 1.5 and turns 20 degrees about the centre.
        if (lastSpan > 0 && span > 0) {
            float[] c = centre();
            Matrix m = new Matrix();
            m.setScale(span / lastSpan, span / lastSpan, c[0], c[1]);
            m.postRotate(angle - lastAngle, c[0], c[1]);
            selectedRenderable.concatScale(m);
        }
        lastSpan = span;
        lastAngle = angle;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(float x0, float y0, float x1, float y1) {
        // Screen y grows downward, so angles increase clockwise. A point straight below gives 90.
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    public void draw(Canvas canvas) {
        if (!selected || selectedRenderable == null) {
            return;
        }
        // The outline joins the four mapped corners in order, so a turned sticker gets a turned
        // frame.
        float[] c = corners();
        Path outline = new Path();
        outline.moveTo(c[0], c[1]);
        outline.lineTo(c[2], c[3]);
        outline.lineTo(c[4], c[5]);
        outline.lineTo(c[6], c[7]);
        outline.close();
        canvas.drawPath(outline, framePaint);
        // Delete: a red disc with a white cross. Turn and size: a blue disc with a white ring.
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.rgb(220, 40, 40));
        canvas.drawCircle(c[0], c[1], handleRadius, handlePaint);
        handlePaint.setColor(Color.rgb(30, 110, 230));
        canvas.drawCircle(c[4], c[5], handleRadius, handlePaint);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setColor(Color.WHITE);
        // The cross arms and the inner ring use half the handle radius.
        float d = handleRadius / 2;
        canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, handlePaint);
        canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, handlePaint);
        canvas.drawCircle(c[4], c[5], d, handlePaint);
    }
}
