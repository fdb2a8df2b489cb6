/*
 * Wraps a subclass-supplied main view in a frame with three 40dp corner controls. Construction
 * builds the controls, then asks the subclass for its main view and adds it first, so the controls
 * are drawn over it. Tapping delete detaches the sticker and then calls onRemoved, tapping flip
 * mirrors the main view, and dragging the handle rotates the whole sticker around its centre.
 * Touches on the handle or a drag show the controls and border through setControlItemsHidden,
 * which subclasses map to their own border via setBorderVisible.
 */
package com.galdeto.newphotovideo.pipcamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * FrameLayout that hosts a main view supplied by the subclass. The delete control sits at the top
 * right, the flip control at the top left and the rotate control at the bottom right.
 */
public abstract class StickerView extends FrameLayout {

    private ImageView flipView;
    private ImageView deleteView;
    private ImageView scaleView;

    private View.OnFocusChangeListener focusListener = new FocusListener();
    private View.OnTouchListener scaleTouchListener = new ScaleTouchListener();
    private View.OnTouchListener dragTouchListener = new DragTouchListener();

    /**
     * Screen coordinates of the previous drag event; each move adds the difference since then to
     * the sticker's position.
     */
    private float lastRawX = -1;
    private float lastRawY = -1;

    /**
     * Centre of the sticker, in the same screen space as MotionEvent raw coordinates, captured
     * when the rotate handle is pressed.
     */
    private double rotationCenterX;
    private double rotationCenterY;

    private float rawX = -1;
    private float rawY = -1;

    private float prevRawX = -1;
    private float prevRawY = -1;

    public StickerView(Context context) {
        super(context);
        this.initViews(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    private void initViews(Context context) {
        this.scaleView = new ImageView(context);
        this.deleteView = new ImageView(context);
        this.flipView = new ImageView(context);

        this.deleteView.setImageResource(2131165814); // delete icon
        this.flipView.setImageResource(2131165608); // flip icon
        this.scaleView.setImageResource(com.galdeto.newphotovideo.pipcamera.R.drawable.icon_rotate); // rotate icon

        // DragTouchListener only moves a view whose tag equals this string.
        setTag("DraggableViewGroup");
        this.scaleView.setTag("iv_scale");
        this.deleteView.setTag("iv_delete");
        this.flipView.setTag("iv_flip");

        // Half of the 40dp control size, so the main view is inset until each corner control is
        // centred on one of its corners; at 480 dpi, 40dp is 120 pixels and the inset is 60.
        int padding = dpToPx(40, this.getContext()) / 2;
        int margin = dpToPx(100, this.getContext());

        LayoutParams stickerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        stickerLayoutParams.gravity = Gravity.CENTER;

        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageParams.gravity = Gravity.CENTER;
        imageParams.setMargins(padding, padding, padding, padding);

        LayoutParams rectParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rectParams.setMargins(padding, padding, padding, padding);

        LayoutParams scaleParams = new LayoutParams(dpToPx(40, this.getContext()), dpToPx(40, this.getContext()));

        scaleParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        LayoutParams flipParams = new LayoutParams(dpToPx(40, this.getContext()), dpToPx(40, this.getContext()));
        flipParams.gravity = Gravity.TOP | Gravity.LEFT;

        LayoutParams removeParams = new LayoutParams(dpToPx(40, this.getContext()), dpToPx(40, this.getContext()));
        removeParams.gravity = Gravity.TOP | Gravity.RIGHT;

        this.setLayoutParams(stickerLayoutParams);
        // getMainView runs while this superclass is still constructing, before subclass field
        // initializers have run; adding it first keeps it below the three controls in drawing
        // order.
        this.addView(getMainView(), imageParams);
        this.addView(this.deleteView, removeParams);
        this.addView(this.flipView, flipParams);
        this.addView(this.scaleView, scaleParams);

        this.scaleView.setOnTouchListener(scaleTouchListener);

        this.deleteView.setOnClickListener(new RemoveClickListener());
        this.flipView.setOnClickListener(new FlipClickListener());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Called during construction and again on every flip click, so it must return the same
     * instance each time.
     */
    protected abstract View getMainView();

    protected abstract void setBorderVisible(boolean visible);

    public abstract void onRemoved();

    protected void onRotated() {
    }

    /**
     * INVISIBLE rather than GONE keeps the controls' layout space, so showing and hiding them
     * never changes the sticker's size.
     */
    public void setControlItemsHidden(boolean isHidden) {
        if (isHidden) {
            this.scaleView.setVisibility(INVISIBLE);
            this.deleteView.setVisibility(INVISIBLE);
            this.flipView.setVisibility(INVISIBLE);
            setBorderVisible(false);
        } else {
            this.scaleView.setVisibility(VISIBLE);
            this.deleteView.setVisibility(VISIBLE);
            this.flipView.setVisibility(VISIBLE);
            setBorderVisible(true);
        }
    }

    protected View getImageViewFlip() {
        return this.flipView;
    }

    class RemoveClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // A sticker with no parent ignores the tap and onRemoved is not called; otherwise the
            // callback runs after removal.
            if (StickerView.this.getParent() != null) {
                ((ViewGroup) StickerView.this.getParent()).removeView(StickerView.this);
                StickerView.this.onRemoved();
            }
        }
    }

    class FlipClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            Log.v("StickerView", "flip the view");
            View mainView = StickerView.this.getMainView();
            // Mirror the main view horizontally, toggling back on the next click
            mainView.setRotationY(mainView.getRotationY() == -180 ? 0 : -180f);
            mainView.invalidate();
            StickerView.this.requestLayout();
        }
    }

    class FocusListener implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean b) {
            if (b) {
                Log.v("StickerView", "got the focus");
                StickerView.this.setControlItemsHidden(false);
            } else {
                Log.v("StickerView", "lost the focus");
                StickerView.this.setControlItemsHidden(true);
            }
        }
    }

    class DragTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            StickerView.this.setControlItemsHidden(false);
            // Only events for a view tagged as the sticker move it; events from other views still
            // show the controls and are consumed.
            if (view.getTag().equals("DraggableViewGroup")) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.v("StickerView", "sticker view action down");
                        StickerView.this.lastRawX = event.getRawX();
                        StickerView.this.lastRawY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.v("StickerView", "sticker view action move");
                        float currentX = event.getRawX();
                        float currentY = event.getRawY();
                        // Raw coordinates are screen-relative, so the offset is not skewed by the
                        // sticker's own movement; a finger going from x 300 to 320 shifts the
                        // sticker 20 pixels right.
                        float offsetY = currentY - StickerView.this.lastRawY;
                        float offsetX = currentX - StickerView.this.lastRawX;

                        float translationX = StickerView.this.getX() + offsetX;
                        float translationY = StickerView.this.getY() + offsetY;

                        StickerView.this.setX(translationX);
                        StickerView.this.setY(translationY);

                        StickerView.this.lastRawX = event.getRawX();
                        StickerView.this.lastRawY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.v("StickerView", "sticker view action up");
                        break;
                }
            }
            // Returning true consumes the whole gesture, which is needed to keep receiving MOVE
            // events after DOWN.
            return true;
        }
    }

    class ScaleTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int deviceHeight = 0;

            StickerView.this.setControlItemsHidden(false);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    StickerView.this.prevRawX = event.getRawX();
                    StickerView.this.prevRawY = event.getRawY();

                    // Sums the parent's x, the sticker's x and half its width to place the centre
                    // in screen x.
                    StickerView.this.rotationCenterX = ((View) StickerView.this.getParent()).getX() + StickerView.this.getX() + StickerView.this.getWidth() / 2.0f;
                    // getIdentifier returns 0 when the platform dimension does not exist, in which
                    // case no status bar offset is added.
                    int statusBarHeight = StickerView.this.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (statusBarHeight > 0)
                        deviceHeight = StickerView.this.getResources().getDimensionPixelSize(statusBarHeight);

                    // Raw y includes the status bar, so its height is added to bring the centre
                    // into the same space.
                    StickerView.this.rotationCenterY = ((View) StickerView.this.getParent()).getY() + StickerView.this.getY() + deviceHeight + StickerView.this.getHeight() / 2.0f;
                    break;
                case MotionEvent.ACTION_MOVE:
                    StickerView.this.rawX = event.getRawX();
                    StickerView.this.rawY = event.getRawY();

                    // With y growing downwards, atan2 gives the finger's angle clockwise from the
                    // positive x axis; dx 100 and dy 100 give 45 degrees, while dx 0 and dy 100
                    // give 90.
                    double radians = Math.atan2(event.getRawY() - StickerView.this.rotationCenterY, event.getRawX() - StickerView.this.rotationCenterX);
                    double angle = radians * 180.0 / Math.PI;

                    Log.v("StickerView", "log angle: " + angle);

                    // The handle starts below and right of the centre, at 45 degrees when width
                    // and height are equal, so subtracting 45 makes that spot mean no rotation and
                    // turns the 90-degree example into a 45-degree rotation.
                    StickerView.this.setRotation((float) angle - 45);

                    Log.v("StickerView", "getRotation(): " + StickerView.this.getRotation());

                    // Hook for subclasses, run after every rotation update.
                    StickerView.this.onRotated();

                    StickerView.this.prevRawX = StickerView.this.rawX;
                    StickerView.this.prevRawY = StickerView.this.rawY;

                    StickerView.this.postInvalidate();
                    StickerView.this.requestLayout();
                    break;
                case MotionEvent.ACTION_UP:
                    Log.v("StickerView", "iv_scale action up");
                    break;
            }
            return true;
        }
    }

    /**
     * Scales by densityDpi over 160 and truncates; 40dp at 420 dpi is 40 × 2.625 = 105 pixels.
     */
    private static int dpToPx(float dpValue, Context context) {
        float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        return (int) (dpValue * (densityDpi / 160f));
    }
}
