/*
 * Custom ImageView that draws one bitmap through a single Matrix and lets touch move, pinch-scale,
 * drag-rotate, flip and raise it. Four corner handles and a border are drawn while inEdit is true.
 * setBitmap, or setImageResource, should run first, because it loads the handle icons and computes
 * the scale limits and the half diagonal that the gesture code reads. onDraw maps the bitmap
 * corners through the matrix and rewrites the handle rectangles on every frame, so hit tests in
 * onTouchEvent use the positions from the last draw. Every gesture post-multiplies the same
 * matrix, and an OperationListener, if set, hears delete, bring-to-front and each handled touch.
 */
package com.galdeto.newphotovideo.videoeditor.StickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.galdeto.newphotovideo.videoeditor.R;

public class StickerView extends ImageView {

    // Bitmap
    private Bitmap bitmap;
    /**
     * Decoded in loadIconsAndScale on each setBitmap call and drawn only while inEdit is true.
     */
    private Bitmap deleteIcon,
            scaleIcon,
            flipIcon,
            toFrontIcon;
    private DisplayMetrics displayMetrics;
    // Measurement
    private Rect deleteRect,
            scaleRect,
            flipRect,
            toFrontRect;
    /**
     * Drawn handle sizes, each 70% of its icon's pixel size, set in loadIconsAndScale.
     */
    private int deleteWidth,
            deleteHeight,
            scaleWidth,
            scaleHeight,
            flipWidth,
            flipHeight,
            toFrontWidth,
            toFrontHeight;
    /**
     * Screen size in pixels, read once in init; it is used to centre a new bitmap and to derive
     * minScale and maxScale.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Half the unscaled bitmap diagonal; a 300x400 bitmap gives 250. The rotate drag divides the
     * finger's distance from center by it to estimate the current scale.
     */
    private double halfDiagonal;
    // Paint
    private Paint borderPaint;

    // Matrix
    private Matrix matrix;

    // Touch Operation
    private OperationListener listener;
    private boolean inEdit;

    /**
     * Values from the previous event, so each move applies only the change since then.
     */
    private float lastX,
            lastY,
            lastRadius,
            lastAngle;
    /**
     * Set only on ACTION_POINTER_DOWN and not updated on move, so every move event scales again by
     * a factor based on the ratio to this starting distance.
     */
    private float lastPinchDistance;
    /**
     * Pivot for pinch and rotate scaling, set by updateCenter to the midpoint between the first
     * finger and the mapped top-left corner.
     */
    private PointF center = new PointF();
    /**
     * minScale and maxScale are set per bitmap in loadIconsAndScale and compared with estimates of
     * the current scale.
     */
    private float minScale;
    private float maxScale;

    /**
     * Gesture modes; ACTION_POINTER_DOWN clears translating and rotating, and ACTION_UP or
     * ACTION_CANCEL clears all three.
     */
    private boolean translating;
    private boolean rotating;
    private boolean pinching = false;

    // Constants
    final private float minSize = 20;
    /**
     * Only this fraction of the pinch ratio's deviation from 1 is applied per move; fingers 10%
     * farther apart than at the start give 1 + 0.1 * 0.09 = 1.009.
     */
    final private float damping = 0.09f;
    // Other
    private float baseWidth;

    /**
     * All three constructors set the same starting state before init, so a changed default must be
     * changed in each of them.
     */
    public StickerView(Context context) {
        super(context);
        rotating = false;
        matrix = new Matrix();
        inEdit = true;
        minScale = 0.5f;
        maxScale = 1.2f;
        baseWidth = 0;
        flipped = false;
        startTime = 0;
        init();
    }

    public StickerView(Context context, AttributeSet attr) {
        super(context, attr);
        rotating = false;
        matrix = new Matrix();
        inEdit = true;
        minScale = 0.5f;
        maxScale = 1.2f;
        baseWidth = 0;
        flipped = false;
        startTime = 0;
        init();
    }

    public StickerView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        rotating = false;
        matrix = new Matrix();
        inEdit = true;
        minScale = 0.5f;
        maxScale = 1.2f;
        baseWidth = 0;
        flipped = false;
        startTime = 0;
        init();
    }

    /**
     * The handle rects are created once here and mutated in place by onDraw; the border is a 5 px
     * anti-aliased stroke.
     */
    private void init() {

        deleteRect = new Rect();
        scaleRect = new Rect();
        flipRect = new Rect();
        toFrontRect = new Rect();

        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.edgeBorder));
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5);
        displayMetrics = this.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no bitmap, nothing is drawn and the handle rects keep their previous values.
        if (bitmap == null) {
            return;
        }
        // topLeftX..bottomRightY are the corners (0,0), (w,0), (0,h), (w,h) mapped through matrix.
        float f1 = 0;
        float f2 = 0;
        float f3 = bitmap.getWidth();
        float f4 = 0;
        float f5 = 0;
        float f6 = bitmap.getHeight();
        float f7 = bitmap.getWidth();
        float f8 = bitmap.getHeight();
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        // Each corner is mapped as (x*m0 + y*m1 + m2, x*m3 + y*m4 + m5), an affine map that
        // ignores the perspective entries. With scale 0.7, translation (100,200) and width 400,
        // topRightX is 400*0.7 + 100 = 380.
        float topLeftX = f1 * matrixValues[0] + f2 * matrixValues[1] + matrixValues[2];
        float topLeftY = f1 * matrixValues[3] + f2 * matrixValues[4] + matrixValues[5];
        float topRightX = f3 * matrixValues[0] + f4 * matrixValues[1] + matrixValues[2];
        float topRightY = f3 * matrixValues[3] + f4 * matrixValues[4] + matrixValues[5];
        float bottomLeftX = f5 * matrixValues[0] + f6 * matrixValues[1] + matrixValues[2];
        float bottomLeftY = f5 * matrixValues[3] + f6 * matrixValues[4] + matrixValues[5];
        float bottomRightX = f7 * matrixValues[0] + f8 * matrixValues[1] + matrixValues[2];
        float bottomRightY = f7 * matrixValues[3] + f8 * matrixValues[4] + matrixValues[5];
        canvas.save();
        canvas.drawBitmap(bitmap, matrix, null);
        // Each handle rect is centred on a mapped corner and sized by its icon; the delete handle
        // sits on the top-right corner.
        int handleLeft = (int) (topRightX - deleteWidth / 2);
        int handleRight = (int) (topRightX + deleteWidth / 2);
        int handleTop = (int) (topRightY - deleteHeight / 2);
        int handleBottom = (int) (topRightY + deleteHeight / 2);
        deleteRect.left = handleLeft;
        deleteRect.right = handleRight;
        deleteRect.top = handleTop;
        deleteRect.bottom = handleBottom;
        // The scale handle sits on the bottom-right corner.
        handleLeft = (int) (bottomRightX - scaleWidth / 2);
        handleRight = (int) (bottomRightX + scaleWidth / 2);
        handleTop = (int) (bottomRightY - scaleHeight / 2);
        handleBottom = (int) (bottomRightY + scaleHeight / 2);
        scaleRect.left = handleLeft;
        scaleRect.right = handleRight;
        scaleRect.top = handleTop;
        scaleRect.bottom = handleBottom;
        // toFrontRect is placed on the top-left corner, using the flip icon's size.
        handleLeft = (int) (topLeftX - flipWidth / 2);
        handleRight = (int) (topLeftX + flipWidth / 2);
        handleTop = (int) (topLeftY - flipHeight / 2);
        handleBottom = (int) (topLeftY + flipHeight / 2);
        toFrontRect.left = handleLeft;
        toFrontRect.right = handleRight;
        toFrontRect.top = handleTop;
        toFrontRect.bottom = handleBottom;
        // flipRect is placed on the bottom-left corner, using the toFront icon's size.
        handleLeft = (int) (bottomLeftX - toFrontWidth / 2);
        handleRight = (int) (bottomLeftX + toFrontWidth / 2);
        handleTop = (int) (bottomLeftY - toFrontHeight / 2);
        handleBottom = (int) (bottomLeftY + toFrontHeight / 2);
        flipRect.left = handleLeft;
        flipRect.right = handleRight;
        flipRect.top = handleTop;
        flipRect.bottom = handleBottom;
        // The rects are updated whether or not inEdit is set, and onTouchEvent doesn't check
        // inEdit, so hidden handles still respond to taps.
        if (inEdit) {
            canvas.drawLine(topLeftX, topLeftY, topRightX, topRightY, borderPaint);
            canvas.drawLine(topRightX, topRightY, bottomRightX, bottomRightY, borderPaint);
            canvas.drawLine(bottomLeftX, bottomLeftY, bottomRightX, bottomRightY, borderPaint);
            canvas.drawLine(bottomLeftX, bottomLeftY, topLeftX, topLeftY, borderPaint);
            canvas.drawBitmap(deleteIcon, null, deleteRect, null);
            canvas.drawBitmap(scaleIcon, null, scaleRect, null);
            canvas.drawBitmap(flipIcon, null, flipRect, null);
            canvas.drawBitmap(toFrontIcon, null, toFrontRect, null);
        }
        canvas.restore();

    }

    ///////////////////////////////////////////////////////
    //////////////// SET PICTURE SOURCE ///////////////////
    ///////////////////////////////////////////////////////
    @Override
    public void setImageResource(int resId) {
        // Decodes the resource at full size, with no sampling, and passes it on to setBitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        setBitmap(bitmap);
    }

    public void setBitmap(Bitmap bitmap) {
        // Reset discards every earlier move, scale, rotation and flip. The bitmap must be assigned
        // before updateDiagonal and loadIconsAndScale, which both read it.
        matrix.reset();
        this.bitmap = bitmap;
        updateDiagonal();
        this.loadIconsAndScale();
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        // The unscaled width, used as the denominator of the pinch scale estimate.
        this.baseWidth = (float) width;
        float scale = 0.7f;
        // Scaling about the bitmap centre keeps that centre at (w/2,h/2), and the translation then
        // moves it to the screen centre. For a 400x300 bitmap on a 1080x1920 screen, the centre
        // goes from (200,150) to (540,960).
        matrix.postScale(scale, scale, width / 2, height / 2);
        matrix.postTranslate(screenWidth / 2 - width / 2, screenHeight / 2 - height / 2);
        invalidate();
    }

    private void updateDiagonal() {
        // Despite the variable name, this is the diagonal length in pixels, not an angle.
        double radians = Math.hypot((double) bitmap.getWidth(), (double) bitmap.getHeight());
        halfDiagonal = radians / (double) 2;
    }

    /**
     * Limits are based on the longer side, and both branches compare against the screen width. For
     * a 540 px wide landscape bitmap on a 1080 px screen, minScale = 135/540 = 0.25 and maxScale =
     * 1080/540 = 2. A side under an eighth of the screen gives minScale 1, and a side wider than
     * the screen gives maxScale 1.
     */
    private void loadIconsAndScale() {
        // ScreenScale
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            if (bitmap.getWidth() < (screenWidth / 8)) {
                minScale = 1;
            } else {
                minScale = ((screenWidth / 8) * 1.0f) / bitmap.getWidth();
            }
            if (bitmap.getWidth() > screenWidth) {
                maxScale = 1;
            } else {
                maxScale = (screenWidth * 1.0f) / bitmap.getWidth();
            }

        } else {
            if (bitmap.getHeight() < (screenWidth / 8)) {
                minScale = 1;
            } else {
                minScale = ((screenWidth / 8) * 1.0f) / bitmap.getHeight();
            }
            if (bitmap.getHeight() > screenWidth) {
                maxScale = 1;
            } else {
                maxScale = (screenWidth * 1.0f) / bitmap.getHeight();
            }
        }

        // Icon loading
        toFrontIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_rotate);
        deleteIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_delete);
        flipIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_flip);
        scaleIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_resize);

        // A 60 px icon is drawn at (int)(60*0.7) = 42 px.
        float ratio = 0.7f;
        deleteWidth = (int) (deleteIcon.getWidth() * ratio);
        deleteHeight = (int) (deleteIcon.getHeight() * ratio);
        scaleWidth = (int) (scaleIcon.getWidth() * ratio);
        scaleHeight = (int) (scaleIcon.getHeight() * ratio);
        flipWidth = (int) (flipIcon.getWidth() * ratio);
        flipHeight = (int) (flipIcon.getHeight() * ratio);
        toFrontWidth = (int) (toFrontIcon.getWidth() * ratio);
        toFrontHeight = (int) (toFrontIcon.getHeight() * ratio);
    }

    ////////////////////////////////////////////////
    /////////////// TOUCH OPERATION ///////////////
    ///////////////////////////////////////////////
    private boolean flipped;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        // On ACTION_DOWN the tests run in a fixed order: delete, then scale area, flip, to-front
        // and body. The first match wins, so a handle that overlaps the body takes the tap.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN: {
                // Judge if click the Icon
                if (isInRect(event, deleteRect)) {
                    // This only notifies the listener; the view is not removed here.
                    if (listener != null) {
                        listener.onDelete();
                    }
                } else if (isInScaleArea(event)) {
                    // Grabbing the scale handle starts a combined rotate-and-scale drag, recording
                    // the starting angle, pivot and radius.
                    rotating = true;
                    lastAngle = getAngle(event);
                    updateCenter(event);
                    lastRadius = getDistanceFromCenter(event);
                } else if (isInRect(event, flipRect)) {
                    // Mirrors horizontally about the bitmap's mapped centre, so the sticker flips
                    // in place.
                    PointF pivot = new PointF();
                    getCenter(pivot);
                    matrix.postScale(-1, 1, pivot.x, pivot.y);
                    flipped = !flipped;
                    invalidate();
                } else if (isInRect(event, toFrontRect)) {
                    // Raises this view above its siblings in the parent, then tells the listener.
                    this.bringToFront();
                    if (listener != null) {
                        listener.onToFront(this);
                    }
                } else if (isInsideSticker(event)) {
                    translating = true;
                    lastX = event.getX(0);
                    lastY = event.getY(0);
                } else {
                    // Returning false for ACTION_DOWN means the framework sends this view no
                    // further events for that gesture.
                    handled = false;
                }
            }
            break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger more than 20 px away starts a pinch. getPointerDistance returns
                // 0 unless exactly two pointers are down, so a third finger turns pinching off.
                if (getPointerDistance(event) > 20) {
                    lastPinchDistance = getPointerDistance(event);
                    pinching = true;
                    updateCenter(event);
                } else {
                    pinching = false;
                }
                translating = false;
                rotating = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                if (pinching) {
                    float pinchDistance = getPointerDistance(event);
                    float change;
                    // Below 20 px, including the 0 returned when the pointer count isn't two, no
                    // scaling happens.
                    if (pinchDistance == 0 || pinchDistance < 20) {
                        change = 1;
                    } else {
                        // Example: a start distance of 200 and a current distance of 300 give 1 +
                        // 0.5 * 0.09 = 1.045.
                        change = 1 + (((pinchDistance / lastPinchDistance) - 1) * damping);
                    }
                    // Estimates the scale after this step from the horizontal gap between the
                    // bottom-corner handles, so it tracks the real scale only while the sticker is
                    // unrotated.
                    float judge = (Math.abs(flipRect.left - scaleRect.left) * change) / baseWidth;
                    // Blocks shrinking at or below minScale and growing at or above maxScale, but
                    // still lets the scale move back toward the allowed range.
                    if ((judge <= minScale && change < 1) || (judge >= maxScale && change > 1)) {
                        change = 1;
                    } else {
                        lastRadius = getDistanceFromCenter(event);
                    }
                    matrix.postScale(change, change, center.x, center.y);
                    invalidate();
                } else if (rotating) {
                    // Rotate
                    matrix.postRotate((getAngle(event) - lastAngle) * 2, center.x, center.y);
                    // The rotation above applies twice the change in angle around center; saving
                    // the new angle keeps the next move relative.
                    lastAngle = getAngle(event);

                    // Example: the finger moving from 150 to 165 px from center gives a change of
                    // 1.1.
                    float change = getDistanceFromCenter(event) / lastRadius;
                    // The finger's distance over halfDiagonal estimates the current scale; past a
                    // limit the scale holds, and the drag ends once the finger leaves the widened
                    // scale area.
                    if (((getDistanceFromCenter(event) / halfDiagonal) <= minScale && change < 1)
                            || (((getDistanceFromCenter(event) / halfDiagonal) >= maxScale && change > 1))) {
                        change = 1;
                        if (!isInScaleArea(event)) {
                            rotating = false;
                        }
                    } else {
                        lastRadius = getDistanceFromCenter(event);
                    }
                    matrix.postScale(change, change, center.x, center.y);
                    invalidate();
                } else if (translating) {
                    // Moves by the first pointer's change since the last event.
                    float x = event.getX(0);
                    float y = event.getY(0);
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rotating = false;
                translating = false;
                pinching = false;
                break;
        }

        // The listener hears every handled event, including each move, not only the start of a
        // gesture.
        if (handled && listener != null) {
            listener.onTouch(this);
        }
        return handled;
    }

    private final long startTime;

    ////////////////////////////////// TOOL FUNCTION /////////////////////////////////////
    private boolean isInsideSticker(MotionEvent event) {
        // The corners are mapped the same way as in onDraw; with no bitmap, or one of zero size,
        // the other three corners stay at the origin.
        float f1 = 0;
        float f2 = 0;
        float[] v = new float[9];
        matrix.getValues(v);
        float px1 = f1 * v[0] + f2 * v[1] + v[2];
        float py1 = f1 * v[3] + f2 * v[4] + v[5];
        float px2 = 0;
        float py2 = 0;
        float px3 = 0;
        float py3 = 0;
        float px4 = 0;
        float py4 = 0;
        if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            float f5 = bitmap.getWidth();
            float f6 = 0;
            float f7 = 0;
            float f8 = bitmap.getHeight();
            float f9 = bitmap.getWidth();
            float f10 = bitmap.getHeight();
            px2 = f5 * v[0] + f6 * v[1] + v[2];
            py2 = f5 * v[3] + f6 * v[4] + v[5];
            px3 = f7 * v[0] + f8 * v[1] + v[2];
            py3 = f7 * v[3] + f8 * v[4] + v[5];
            px4 = f9 * v[0] + f10 * v[1] + v[2];
            py4 = f9 * v[3] + f10 * v[4] + v[5];
        }
        // Reorders the corners to top-left, top-right, bottom-right, bottom-left, so isPointInQuad
        // receives them in order around the edge.
        float x1 = px1;
        float x2 = px2;
        float x3 = px4;
        float x4 = px3;
        float y1 = py1;
        float y2 = py2;
        float y3 = py4;
        float y4 = py3;
        return isPointInQuad(new float[]{x1, x2, x3, x4}, new float[]{y1, y2, y3, y4},
                event.getX(0), event.getY(0));

    }

    // Inside when the four triangles to the point (Heron's formula) add up to the quad's area
    private boolean isPointInQuad(float[] bx, float[] by, float px, float py) {
        // a and b are adjacent sides, so a*b is the area of the mapped rectangle, which rotation,
        // uniform scale and translation keep rectangular.
        double a = Math.hypot(bx[0] - bx[1], by[0] - by[1]);
        double b = Math.hypot(bx[1] - bx[2], by[1] - by[2]);
        double c = Math.hypot(bx[3] - bx[2], by[3] - by[2]);
        double d = Math.hypot(bx[0] - bx[3], by[0] - by[3]);
        double pa = Math.hypot(px - bx[0], py - by[0]);
        double pb = Math.hypot(px - bx[1], py - by[1]);
        double pc = Math.hypot(px - bx[2], py - by[2]);
        double pd = Math.hypot(px - bx[3], py - by[3]);
        double s1 = (a + pa + pb) / 2;
        double s2 = (b + pb + pc) / 2;
        double s3 = (c + pc + pd) / 2;
        double s4 = (d + pd + pa) / 2;
        double s = Math.sqrt(s1 * (s1 - a) * (s1 - pa) * (s1 - pb))
                + Math.sqrt(s2 * (s2 - b) * (s2 - pb) * (s2 - pc))
                + Math.sqrt(s3 * (s3 - c) * (s3 - pc) * (s3 - pd))
                + Math.sqrt(s4 * (s4 - d) * (s4 - pd) * (s4 - pa));
        // An outside point makes the four triangles cover more than the rectangle. The tolerance
        // is half a square pixel; a 100x50 sticker has area 5000.
        return Math.abs(a * b - s) < 0.5;
    }


    /**
     * Inclusive bounds, tested with the first pointer only.
     */
    private boolean isInRect(MotionEvent event, Rect rect) {
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        return event.getX(0) >= left && event.getX(0) <= right
                && event.getY(0) >= top && event.getY(0) <= bottom;
    }

    /**
     * Widens the scale handle by 20 px on each side; a rect spanning 100 to 142 accepts 80 to 162.
     */
    private boolean isInScaleArea(MotionEvent event) {
        int left = scaleRect.left - 20;
        int top = scaleRect.top - 20;
        int right = scaleRect.right + 20;
        int bottom = scaleRect.bottom + 20;
        return event.getX(0) >= left && event.getX(0) <= right
                && event.getY(0) >= top && event.getY(0) <= bottom;
    }

    /**
     * The pivot is the midpoint between the first finger and the mapped top-left corner, not the
     * bitmap centre. A touch at (500,600) with the corner at (100,200) gives (300,400).
     */
    private void updateCenter(MotionEvent event) {
        float f1 = 0;
        float f2 = 0;
        float x = event.getX(0);
        float y = event.getY(0);
        float[] v = new float[9];
        matrix.getValues(v);
        float x0 = f1 * v[Matrix.MSCALE_X] + f2 * v[Matrix.MSKEW_X] + v[Matrix.MTRANS_X];
        float y0 = f1 * v[Matrix.MSKEW_Y] + f2 * v[Matrix.MSCALE_Y] + v[Matrix.MTRANS_Y];
        float cx = (x + x0) / 2f;
        float cy = (y + y0) / 2f;
        center.set(cx, cy);
    }

    /**
     * The midpoint of the mapped top-left and bottom-right corners, which is the bitmap centre
     * under any affine matrix.
     */
    private void getCenter(PointF pointF) {
        float f1 = 0;
        float f2 = 0;
        float f3 = bitmap.getWidth();
        float f4 = bitmap.getHeight();
        float[] v = new float[9];
        matrix.getValues(v);
        float x0 = f1 * v[Matrix.MSCALE_X] + f2 * v[Matrix.MSKEW_X] + v[Matrix.MTRANS_X];
        float y0 = f1 * v[Matrix.MSKEW_Y] + f2 * v[Matrix.MSCALE_Y] + v[Matrix.MTRANS_Y];
        float x1 = f3 * v[Matrix.MSCALE_X] + f4 * v[Matrix.MSKEW_X] + v[Matrix.MTRANS_X];
        float y1 = f3 * v[Matrix.MSKEW_Y] + f4 * v[Matrix.MSCALE_Y] + v[Matrix.MTRANS_Y];
        pointF.set((x0 + x1) / 2, (y0 + y1) / 2);
    }

    /**
     * Returns the first finger's angle around the mapped top-left corner, in degrees from -180 to
     * 180, computed as atan2(dy, dx).
     */
    private float getAngle(MotionEvent event) {
        float f1 = 0;
        float f2 = 0;
        float x = event.getX(0);
        float y = event.getY(0);
        float[] v = new float[9];
        matrix.getValues(v);
        float x0 = f1 * v[Matrix.MSCALE_X] + f2 * v[Matrix.MSKEW_X] + v[Matrix.MTRANS_X];
        float y0 = f1 * v[Matrix.MSKEW_Y] + f2 * v[Matrix.MSCALE_Y] + v[Matrix.MTRANS_Y];
        double delta_x = (y - y0);
        double delta_y = (x - x0);
        double radians = Math.atan2(delta_x, delta_y);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Distance from the first pointer to the current pivot in center.
     */
    private float getDistanceFromCenter(MotionEvent event) {
        float x = event.getX(0);
        float y = event.getY(0);
        return (float) Math.hypot(x - center.x, y - center.y);
    }

    /**
     * Returns 0 unless exactly two pointers are down.
     */
    private float getPointerDistance(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    ////////////////////////////////// INTERFACE /////////////////////////////////////
    public void setOperationListener(OperationListener operationListener) {
        // Every call site checks for null, so passing null turns the callbacks off.
        this.listener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        // Redraws so the border and handles appear or disappear at once.
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * onDelete fires on a tap on the delete handle, onToFront after bringToFront, and onTouch
     * after every handled touch event.
     */
    public interface OperationListener {
        void onDelete();

        void onTouch(StickerView stickerView);

        void onToFront(StickerView stickerView);
    }

}
