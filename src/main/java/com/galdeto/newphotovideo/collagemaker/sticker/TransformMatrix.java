/*
 * Groups the six partial matrices that StickerRenderable combines into one transform. The
 * constructor sets all six to identity matrices. copy gives each one its own new Matrix copy, so
 * changing a copy never moves the original sticker.
 */
package com.galdeto.newphotovideo.collagemaker.sticker;

import android.graphics.Matrix;

public class TransformMatrix implements Cloneable {
    public Matrix scaleMatrix;
    public Matrix pivotMatrix;
    public Matrix rotateMatrix;
    public Matrix flipMatrix;
    public Matrix skewMatrix;
    public Matrix translateMatrix;

    @Override
    public Object clone()
            throws CloneNotSupportedException {
        return copy();
    }

    public TransformMatrix copy()
            throws CloneNotSupportedException {
        // super.clone() alone would leave both objects sharing the same six Matrix instances, so
        // each one is copied again after it.
        TransformMatrix transformMatrix = (TransformMatrix) super.clone();
        transformMatrix.translateMatrix = new Matrix(this.translateMatrix);
        transformMatrix.rotateMatrix = new Matrix(this.rotateMatrix);
        transformMatrix.flipMatrix = new Matrix(this.flipMatrix);
        transformMatrix.scaleMatrix = new Matrix(this.scaleMatrix);
        transformMatrix.skewMatrix = new Matrix(this.skewMatrix);
        transformMatrix.pivotMatrix = new Matrix(this.pivotMatrix);
        return transformMatrix;
    }

    public TransformMatrix() {
        this.scaleMatrix = new Matrix();
        this.pivotMatrix = new Matrix();
        this.rotateMatrix = new Matrix();
        this.flipMatrix = new Matrix();
        this.skewMatrix = new Matrix();
        this.translateMatrix = new Matrix();
    }
}
