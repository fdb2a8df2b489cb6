/*
 * Wraps a Sticker with six partial transforms and folds them into one Matrix used both for drawing
 * and for hit testing. The constructor takes the sticker's size and builds a TransformMatrix whose
 * parts start as identity matrices. Callers then change those parts through the set and concat
 * methods. computeMatrix combines them, draw hands the result to the sticker, and containsPoint
 * maps a touch point back through the inverse of the same matrix.
 */
package com.galdeto.newphotovideo.collagemaker.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class StickerRenderable extends Renderable implements Cloneable {

    private Sticker sticker;
    /**
     * Holds the six partial matrices; every getter, setter and concat method below reads or writes
     * its fields directly.
     */
    private TransformMatrix transformMatrix;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public Sticker getSticker() {
        return this.sticker;
    }

    public StickerRenderable(Sticker paramSticker) {
        this.sticker = paramSticker;
        this.width = paramSticker.getWidth();
        this.height = paramSticker.getHeight();
        initMatrices();
    }

    /**
     * super.clone() shares the sticker and the size with the original, but the copy then gets a
     * fresh TransformMatrix, so it starts with identity transforms instead of the original's
     * placement.
     */
    public StickerRenderable copy() throws CloneNotSupportedException {
        StickerRenderable localStickerRenderable = (StickerRenderable) super
                .clone();
        localStickerRenderable.transformMatrix = new TransformMatrix();
        return localStickerRenderable;
    }

    protected void initMatrices() {
        if (this.sticker != null) {
            this.transformMatrix = new TransformMatrix();
        }
    }

    public Matrix getTranslateMatrix() {
        return this.transformMatrix.translateMatrix;
    }

    /**
     * Stores the caller's Matrix object itself, so later changes the caller makes to it also move
     * the sticker; the flip and skew setters work the same way.
     */
    public void setTranslateMatrix(Matrix paramMatrix) {
        this.transformMatrix.translateMatrix = paramMatrix;
    }

    public Matrix getRotateMatrix() {
        return this.transformMatrix.rotateMatrix;
    }

    /**
     * postConcat adds to the rotation already stored, so repeated small rotations accumulate; the
     * scale and pivot concat methods accumulate in the same way.
     */
    public void concatRotate(Matrix paramMatrix) {
        this.transformMatrix.rotateMatrix.postConcat(paramMatrix);
    }

    public Matrix getFlipMatrix() {
        return this.transformMatrix.flipMatrix;
    }

    public void setFlipMatrix(Matrix paramMatrix) {
        this.transformMatrix.flipMatrix = paramMatrix;
    }

    public Matrix getScaleMatrix() {
        return this.transformMatrix.scaleMatrix;
    }

    public void concatScale(Matrix paramMatrix) {
        this.transformMatrix.scaleMatrix.postConcat(paramMatrix);
    }

    public Matrix getSkewMatrix() {
        return this.transformMatrix.skewMatrix;
    }

    public void setSkewMatrix(Matrix paramMatrix) {
        this.transformMatrix.skewMatrix = paramMatrix;
    }

    public Matrix getPivotMatrix() {
        return this.transformMatrix.pivotMatrix;
    }

    public void concatPivot(Matrix paramMatrix) {
        this.transformMatrix.pivotMatrix.postConcat(paramMatrix);
    }

    // Combines the partial transforms around the sticker's centre.
    public Matrix computeMatrix() {
        Matrix localMatrix = new Matrix();
        // A point p ends up as flip·scale·(T(c)·rotate·translate·pivot·skew·T(-c)·p), with c the
        // centre, so skew, pivot, translate and rotate all act with the centre as origin.
        localMatrix.setTranslate(this.width / 2.0F, this.height / 2.0F);
        localMatrix.preConcat(getRotateMatrix());
        localMatrix.preConcat(getTranslateMatrix());
        localMatrix.preConcat(getPivotMatrix());
        localMatrix.preConcat(getSkewMatrix());
        localMatrix.preTranslate(-this.width / 2.0F, -this.height / 2.0F);
        // Scale and flip are post-concatenated, so they act on the already placed result about the
        // canvas origin, not about the sticker centre.
        localMatrix.postConcat(getScaleMatrix());
        localMatrix.postConcat(getFlipMatrix());
        return localMatrix;
    }

    public boolean containsPoint(float x, float y) {
        Matrix localMatrix1 = new Matrix();
        // A singular matrix, such as one holding a zero scale, cannot be inverted, and the point
        // then counts as outside.
        if (!computeMatrix().invert(localMatrix1))
            return false;
        float[] point = new float[2];
        point[0] = x;
        point[1] = y;
        localMatrix1.mapPoints(point);
        // Example: for a 100×50 sticker moved 20 px right, the touch (110, 10) maps back to (90,
        // 10), which is inside this rectangle.
        RectF localRectF = new RectF(0.0F, 0.0F, this.width, this.height);
        return localRectF.contains(point[0], point[1]);
    }

    public void draw(Canvas paramCanvas) {
        if (this.visible) {
            // The matrix is rebuilt on every frame and pushed into the sticker just before it
            // draws, so matrix changes show up on the next draw.
            this.sticker.matrix = computeMatrix();
            this.sticker.draw(paramCanvas);
        }
    }
}
