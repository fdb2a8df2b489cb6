package com.galdeto.newphotovideo.pipcamera.listeners;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger; two fingers also scale and rotate it. Positions are
 * taken in the parent's coordinates, so the view's own transform does not distort the moves.
 */
public class Ch_MultiTouchListener1 implements View.OnTouchListener {
    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 6f;

    public interface TouchCallbackListener {
        void onTouchCallback(View view);

        void onTouchUpCallback(View view);
    }

    private TouchCallbackListener callbackListener;
    private GestureDetector gestureDetector;
    private boolean transformEnabled = true;
    /**
     * Finger positions of the previous event in the parent's coordinates; lastCount 0 means none.
     */
    private final float[] last = new float[4];
    private int lastCount;

    public Ch_MultiTouchListener1() {
    }

    /**
     * The activity is not needed to move the view; this form is kept for its callers.
     */
    public Ch_MultiTouchListener1(Activity activity) {
    }

    public Ch_MultiTouchListener1 setOnTouchCallbackListener(TouchCallbackListener listener) {
        this.callbackListener = listener;
        return this;
    }

    public Ch_MultiTouchListener1 setTransformEnabled(boolean enabled) {
        this.transformEnabled = enabled;
        return this;
    }

    public Ch_MultiTouchListener1 setGestureDetector(GestureDetector detector) {
        this.gestureDetector = detector;
        return this;
    }

    /**
     * Called first for every finger that goes down on the view.
     */
    protected void onDown(View view) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            onDown(view);
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN && callbackListener != null) {
            callbackListener.onTouchCallback(view);
        }

        int count = Math.min(event.getPointerCount(), 2);
        float[] points = new float[4];
        for (int i = 0; i < count; i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        Matrix matrix = view.getMatrix();
        matrix.mapPoints(points);

        if (transformEnabled && action == MotionEvent.ACTION_MOVE && count == lastCount) {
            if (count == 1) {
                view.setTranslationX(view.getTranslationX() + points[0] - last[0]);
                view.setTranslationY(view.getTranslationY() + points[1] - last[1]);
            } else {
                float scale = view.getScaleX() * span(points) / Math.max(1f, span(last));
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(view.getRotation() + angle(points) - angle(last));
                view.setTranslationX(view.getTranslationX() + (points[0] + points[2] - last[0] - last[2]) / 2);
                view.setTranslationY(view.getTranslationY() + (points[1] + points[3] - last[1] - last[3]) / 2);
            }
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                System.arraycopy(points, 0, last, 0, 4);
                lastCount = count;
                break;
            case MotionEvent.ACTION_UP:
                lastCount = 0;
                if (callbackListener != null) {
                    callbackListener.onTouchUpCallback(view);
                }
                break;
            default:
                // A finger was added or lifted: the next move starts afresh.
                lastCount = 0;
                break;
        }
        return true;
    }

    private static float span(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
