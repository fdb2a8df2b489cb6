/*
 * Draws a photo clipped to a cell shape and lets the user pan and pinch-zoom it. The photo's
 * transform is baseMatrix, which centres the photo and covers or fits the cell and is rebuilt
 * whenever the bitmap, size or fit mode changes, followed by userMatrix, which holds the gestures.
 * keepInside corrects userMatrix after every change, and applyMatrix combines both into
 * drawMatrix, which onDraw uses. onDraw rotates the canvas, optionally paints a shadow, composites
 * shape, photo and mask in an offscreen layer, then strokes the frame and selection lines.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * One cell of a grid collage: a photo shown through the cell's shape (a path, an optional mask
 * bitmap, rounded corners), which the user pans with one finger and zooms with two. A tap on the
 * outlined (selected) cell is a re-click; a long press is reported while long clicks are enabled.
 */
public class LibMaskImageViewTouch extends ImageView {

    public interface OnCustomeClickListener {
        void onCustomeClick(int index);

        void onCustomeReClick(int index);
    }

    public interface OnCustomeLongClickListener {
        void onCustomeLongClick(int index);
    }

    /**
     * Public and set directly; without it a tap falls back to plain View click handling.
     */
    public OnCustomeClickListener customeClickListener;
    private OnCustomeLongClickListener customeLongClickListener;
    private int index;
    private boolean longclickEnable = true;
    private boolean fitToScreen = true;
    private boolean drowRectangle = false;
    private boolean canCorner = true;
    private boolean showFrame = false;
    private boolean usingShadow = false;
    private int shadowColor = 0x80000000;
    private int changePadding = 0;
    private int radius = 0;
    private int rotationDegree = 0;
    /**
     * Upper bound of the user zoom relative to the base fit; ScaleListener never lets the zoom go
     * below 1.
     */
    private float maxZoom = 4.0F;
    private Path path;
    private Bitmap mask;

    /**
     * Maps bitmap pixels into the view; it depends only on the bitmap size, the view size and
     * fitToScreen.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Gesture transform in view coordinates, applied after baseMatrix; it is kept across bitmap
     * swaps unless reset.
     */
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean moved;
    /**
     * Set when a long press was handled, so the following ACTION_UP does not also count as a tap.
     */
    private boolean longPressed;
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = performLongClick();
        }
    };

    public LibMaskImageViewTouch(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        // Shadow layers and the layer compositing below are drawn in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // SRC_IN paints the photo only where the shape is already drawn in the layer; DST_IN then
        // keeps only the layer pixels that lie under opaque mask pixels.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        linePaint.setStyle(Paint.Style.STROKE);
        // The distance a finger must travel before a touch counts as a drag rather than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCustomeLongClickListener(OnCustomeLongClickListener listener) {
        this.customeLongClickListener = listener;
    }

    public void setlongclickEnable(boolean enable) {
        this.longclickEnable = enable;
    }

    /** Fills the cell with the photo (cropping it) when true; fits the whole photo in when false. */
    public void setFitToScreen(boolean fitToScreen) {
        this.fitToScreen = fitToScreen;
        updateBaseMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Plain ImageView callers always drop the previous zoom and pan.
        setImageBitmap(bitmap, true);
    }

    public void setImageBitmap(Bitmap bitmap, boolean reset) {
        // A negative maxZoom leaves the current zoom limit unchanged.
        setImageBitmap(bitmap, reset, null, -1.0F);
    }

    /**
     * reset drops the user's zoom and pan (or starts from matrix when one is given); maxZoom above
     * zero caps later zooming.
     */
    public void setImageBitmap(Bitmap bitmap, boolean reset, Matrix matrix, float maxZoom) {
        super.setImageBitmap(bitmap);
        if (maxZoom > 0) {
            this.maxZoom = maxZoom;
        }
        if (reset) {
            // Cleared even when a matrix follows, so with no matrix the photo returns to its base
            // fit.
            userMatrix.reset();
            if (matrix != null) {
                userMatrix.set(matrix);
            }
        }
        // Rebuilt after the user matrix is set, so keepInside clamps the new combination.
        updateBaseMatrix();
    }

    /** Shows another bitmap (or none) keeping the user's zoom and pan. */
    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // The base matrix is recomputed for the new bitmap's size, so the kept zoom and pan apply
        // on top of the new base fit.
        updateBaseMatrix();
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
        invalidate();
    }

    /** The cell's shape in this view's coordinates; null shows the whole view. */
    public void setPath(Path path) {
        // Does not redraw; the new shape shows after refreshView or another call that invalidates.
        this.path = path;
    }

    /** Takes a new shape or size into account. */
    public void refreshView() {
        updateBaseMatrix();
        invalidate();
    }

    /** Corner radius in pixels, used when the cell may round its corners. */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * Like the other flag and shadow setters down to setChangePadding, this takes effect at the
     * next redraw rather than invalidating.
     */
    public void setIsCanCorner(boolean canCorner) {
        this.canCorner = canCorner;
    }

    /** Draws a thin frame line along the cell's edge. */
    public void setIsShowFrame(boolean showFrame) {
        this.showFrame = showFrame;
    }

    public void setIsUsingShadow(boolean usingShadow) {
        this.usingShadow = usingShadow;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /** The shadow's room: the cell is drawn this many pixels inside its bounds while shadowed. */
    public void setChangePadding(int padding) {
        this.changePadding = padding;
    }

    /** Tilts the cell, shape and photo, by the given degrees about its centre. */
    public void setRotationDegree(int degree) {
        this.rotationDegree = degree;
        invalidate();
    }

    /** The selection outline. */
    public void setDrowRectangle(boolean draw) {
        this.drowRectangle = draw;
        invalidate();
    }

    public boolean getDrowRectangle() {
        return drowRectangle;
    }

    public void release() {
        // A pending long press is dropped so it cannot fire after release; the photo and mask are
        // let go of, not recycled.
        removeCallbacks(longPressRunnable);
        super.setImageBitmap(null);
        mask = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The base fit depends on the view size.
        updateBaseMatrix();
    }

    private Bitmap currentBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Recycled bitmaps count as absent, so the matrix math and drawing skip them.
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
        }
        return null;
    }

    // The base matrix centres the photo and scales it to cover (or fit in) the cell.
    private void updateBaseMatrix() {
        Bitmap bitmap = currentBitmap();
        int w = getWidth();
        int h = getHeight();
        // Example: a 300 by 200 cell and a 600 by 600 photo give sx 0.5 and sy 0.333. Cover takes
        // 0.5 and shifts up by 50, cropping 50 px top and bottom; fit takes 0.333 and shifts right
        // by 50.
        if (bitmap != null && w > 0 && h > 0) {
            float sx = (float) w / bitmap.getWidth();
            float sy = (float) h / bitmap.getHeight();
            float scale = fitToScreen ? Math.max(sx, sy) : Math.min(sx, sy);
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate((w - bitmap.getWidth() * scale) / 2.0F, (h - bitmap.getHeight() * scale) / 2.0F);
            keepInside();
        }
        // Runs even without a bitmap or size, so drawMatrix still reflects the stored matrices.
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the user's pan and zoom in view space on top of the base fit.
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
        invalidate();
    }

    // A photo larger than the cell may not leave a gap at an edge; a smaller one stays centred.
    private void keepInside() {
        Bitmap bitmap = currentBitmap();
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(userMatrix);
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(r);
        // Example on a 300 px wide cell: a photo mapped to 20..620 gets dx -20 to close the left
        // gap; one only 200 wide, centred at 100, gets dx 50 to centre it; a photo overhanging
        // both edges is left alone.
        float dx = r.width() <= getWidth() ? getWidth() / 2.0F - r.centerX()
                : r.left > 0 ? -r.left : r.right < getWidth() ? getWidth() - r.right : 0;
        float dy = r.height() <= getHeight() ? getHeight() / 2.0F - r.centerY()
                : r.top > 0 ? -r.top : r.bottom < getHeight() ? getHeight() - r.bottom : 0;
        // The correction goes into userMatrix, so later gestures start from the clamped state.
        userMatrix.postTranslate(dx, dy);
    }

    private float userScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // Gestures only post translations and equal x and y scales, so for them this value is the
        // zoom factor over the base fit.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the scale detector first, whatever the switch below does.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                longPressed = false;
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                // Returning true keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger ends any tap or long press. The NaN anchor makes the next
                // one-finger move restart from its own point instead of jumping.
                moved = true;
                removeCallbacks(longPressRunnable);
                lastX = Float.NaN;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
                    return true;
                }
                if (Float.isNaN(lastX)) {
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                }
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // The anchor is not updated while the movement stays under the slop, so small
                // moves add up from the down point. With an 8 px slop, moves of 5 px and then 10
                // px from the start pan by 10 once past the slop.
                if (!moved && Math.hypot(dx, dy) < touchSlop) {
                    return true;
                }
                moved = true;
                removeCallbacks(longPressRunnable);
                userMatrix.postTranslate(dx, dy);
                keepInside();
                applyMatrix();
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                // Only an unmoved touch with no handled long press is a tap.
                if (!moved && !longPressed) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled touch never clicks.
                removeCallbacks(longPressRunnable);
                return true;
            default:
                return true;
        }
    }

    /** A tap: a re-click on the outlined cell, a click on any other. */
    @Override
    public boolean performClick() {
        // Read before super.performClick runs any ordinary OnClickListener, so the choice reflects
        // the outline as it was at tap time.
        boolean reClick = drowRectangle;
        boolean handled = super.performClick();
        if (customeClickListener != null) {
            if (reClick) {
                customeClickListener.onCustomeReClick(index);
            } else {
                customeClickListener.onCustomeClick(index);
            }
            // With a custom listener set, the click always counts as handled.
            return true;
        }
        return handled;
    }

    @Override
    public boolean performLongClick() {
        // With long clicks disabled or no listener set, the standard long-click handling runs.
        if (longclickEnable && customeLongClickListener != null) {
            customeLongClickListener.onCustomeLongClick(index);
            return true;
        }
        return super.performLongClick();
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float current = userScale();
            // Example: zoom 3.5 and a pinch factor of 1.5 would give 5.25, which is clamped to the
            // default maximum of 4, so the applied factor is 4/3.5 ≈ 1.14. The focus point stays
            // fixed on screen.
            float target = Math.max(1.0F, Math.min(maxZoom, current * detector.getScaleFactor()));
            float factor = target / current;
            userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            keepInside();
            applyMatrix();
            return true;
        }
    }

    // The cell's outline, shrunk by the shadow padding about the centre while shadowed.
    private Path cellShape(int w, int h) {
        Path shape = new Path();
        if (path != null) {
            // Copies the stored path so the shadow inset never changes it.
            shape.set(path);
        } else {
            shape.addRect(0, 0, w, h, Path.Direction.CW);
        }
        // Example: a 200 px wide cell with padding 10 scales by 180/200 = 0.9 about the centre,
        // moving a full-cell rectangle 10 px in from each side. Paddings that would collapse the
        // shape are skipped.
        if (usingShadow && changePadding > 0 && w > 2 * changePadding && h > 2 * changePadding) {
            Matrix inset = new Matrix();
            inset.setScale((w - 2.0F * changePadding) / w, (h - 2.0F * changePadding) / h, w / 2.0F, h / 2.0F);
            shape.transform(inset);
        }
        return shape;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        Path shape = cellShape(w, h);
        // One corner effect rounds the shadow, the clipped photo and both outlines alike.
        CornerPathEffect corner = canCorner && radius > 0 ? new CornerPathEffect(radius) : null;
        shapePaint.setPathEffect(corner);
        shadowPaint.setPathEffect(corner);
        linePaint.setPathEffect(corner);
        canvas.save();
        // The rotation wraps every pass below, so shape, photo, mask and lines tilt together.
        canvas.rotate(rotationDegree, w / 2.0F, h / 2.0F);
        if (usingShadow) {
            shadowPaint.setColor(Color.WHITE);
            // The shadow's blur radius follows the padding, at least 1 px, and the shadow is drawn
            // beneath the offscreen layer.
            shadowPaint.setShadowLayer(Math.max(1, changePadding), 0, 0, shadowColor);
            canvas.drawPath(shape, shadowPaint);
        }
        // The offscreen layer keeps SRC_IN and DST_IN acting only on the shape, photo and mask,
        // not on what the canvas already holds.
        int layer = canvas.saveLayer(0, 0, w, h, null);
        canvas.drawPath(shape, shapePaint);
        Bitmap bitmap = currentBitmap();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, drawMatrix, imagePaint);
        }
        if (mask != null && !mask.isRecycled()) {
            // The mask is stretched over the whole view, not fitted to the shape.
            canvas.drawBitmap(mask, null, new Rect(0, 0, w, h), maskPaint);
        }
        canvas.restoreToCount(layer);
        if (showFrame) {
            linePaint.setStrokeWidth(2.0F);
            linePaint.setColor(Color.WHITE);
            canvas.drawPath(shape, linePaint);
        }
        // Drawn after the frame line, so the 6 px selection outline covers the 2 px frame.
        if (drowRectangle) {
            linePaint.setStrokeWidth(6.0F);
            linePaint.setColor(Color.rgb(0x00, 0xEB, 0xE8));
            canvas.drawPath(shape, linePaint);
        }
        canvas.restore();
    }
}
