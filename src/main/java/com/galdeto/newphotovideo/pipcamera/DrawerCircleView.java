/*
 * Draws a circle outline at a given centre, either at a fixed radius or growing from zero to that
 * radius over one second. After the growth animation it hides itself. setValuesOnCanvas is the
 * entry point: it stores the geometry, turns drawing on and optionally starts the animator. Each
 * animation frame updates animatedRadius and redraws. onDraw draws nothing while visible is false.
 */
package com.galdeto.newphotovideo.pipcamera;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class DrawerCircleView extends View {
    Path path;
    Context context;
    Paint paint;
    Bitmap canvasBitmap;
    int radius;
    float centerX, centerY;
    boolean animate;
    int animatedRadius;
    private static float minScale;
    /**
     * Upper bound for scaleFactor in ScaleListener; the lower bound is minScale.
     */
    private static float maxScale = 5.0f;
    ScaleGestureDetector scaleDetector;
    public DrawerCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xFF161D21);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        // A 3 dp stroke, converted with dpToPx.
        paint.setStrokeWidth(DrawerCircleView.dpToPx(context, 3));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reallocated on every size change so its size always equals the view's current width and
        // height.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Gate for onDraw, set by setValuesOnCanvas and cleared when the growth animation ends.
     */
    boolean visible = false;
    @Override
    protected void onDraw(Canvas canvas) {
        if (!visible) return;
        // While animating, the radius comes from the animator; otherwise the stored final radius
        // is used.
        if (animate) {
            canvas.drawCircle(centerX, centerY, animatedRadius, paint);
        } else {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float touchX = ev.getX();
        float touchY = ev.getY();
        invalidate();
        // Returning true for every action claims the whole gesture, so touches on this view do not
        // pass to views beneath it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(touchX, touchY);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(touchX, touchY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                invalidate();
                break;
        }
        return true;
    }

    private void onTouchDown(float touchX, float touchY) {

    }
    private void onTouchMove(float touchX, float touchY) {

    }
    private void onTouchUp() {

    }


    /**
     * Calling this with animate set to false shows a static circle that stays drawn until visible
     * is cleared.
     */
    public void setValuesOnCanvas(int radius, float centerX, float centerY, boolean animate) {
            this.visible = true;
            this.radius = radius;
            this.centerX = centerX;
            this.centerY = centerY;
            this.animate = animate;

            if (animate) {
                // Animates integer radii from 0 to radius over 1000 ms; a radius of 0 gives an
                // animation that only ever draws a zero-size circle before hiding.
                ValueAnimator anim = ValueAnimator.ofInt(0, radius);
                anim.setDuration(1000);
                anim.addUpdateListener(new RadiusUpdateListener());
                anim.start();
                anim.addListener(new HideOnEndListener());
            }
            invalidate();

    }

    /**
     * Example: 3 dp on a display with density 2.625 gives 7.875, stored as 7 px.
     */
    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        // Uses the system display metrics, not those of context. The cast truncates the result.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


    class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public void onAnimationUpdate(ValueAnimator animation) {
            // ofInt produces Integer values, so the cast unboxes directly; invalidate makes each
            // frame redraw with the new radius.
            animatedRadius = (int) animation.getAnimatedValue();
            invalidate();
        }
    }

    class HideOnEndListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Clearing visible and setting GONE together both stop the circle from being drawn and
            // take the view out of layout.
            visible = false;
            invalidate();
            setVisibility(GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor multiplies across gesture events, so pinches accumulate; the clamp keeps
            // it at no more than 5.
            scaleFactor *= detector.getScaleFactor();
            // Don't let the object get too small or too large.
            scaleFactor = Math.max(minScale, Math.min(scaleFactor, maxScale));
            invalidate();
            return true;
        }
    }
    /**
     * Starts at 1, meaning unscaled.
     */
    private float scaleFactor = 1.f;
}
