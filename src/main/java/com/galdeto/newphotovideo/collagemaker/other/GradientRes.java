/*
 * Describes one gradient background: two colours, a draw direction and a gradient type. Each
 * createDrawable call returns a new GradientDrawable built from them.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.graphics.drawable.GradientDrawable;

public class GradientRes extends WBImageRes {
    /**
     * Replaced entirely by setColors; the array passed in is stored as is, so later changes to it
     * affect the next drawable.
     */
    int[] colors = new int[2];
    GradientDrawable.Orientation drawOrientation;
    GradientDrawable.Orientation orientation;
    int gradientType = 0;

    public GradientRes() {
    }

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    public void setDrawOrientation(GradientDrawable.Orientation orientation) {
        this.drawOrientation = orientation;
    }

    public GradientDrawable.Orientation getOrientation() {
        return this.orientation;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * Only drawOrientation is used here, so setOrientation alone does not change how the gradient
     * is drawn.
     */
    public GradientDrawable createDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable(this.drawOrientation, this.colors);
        gradientDrawable.setGradientType(this.gradientType);
        return gradientDrawable;
    }
}
