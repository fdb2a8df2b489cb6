/*
 * Holds one offset side from LibCollageInfo.computeOffsetEdges as y = slope·x + intercept, with a
 * point on it. For vertical sides the point's x is used instead of slope and intercept.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.graphics.PointF;

public class LibCollageLineInfo {
    private PointF point;
    private double slope;
    private double intercept;
    /**
     * Set only when the source side had equal x at both points; slope and intercept of a vertical
     * line are then ignored by the intersection code.
     */
    private boolean vertical = false;

    public LibCollageLineInfo() {
    }

    public PointF getPoint() {
        return this.point;
    }

    public void setPoint(PointF point) {
        this.point = point;
    }

    public double getSlope() {
        return this.slope;
    }

    public void setSlope(double slope) {
        this.slope = slope;
    }

    public double getIntercept() {
        return this.intercept;
    }

    public void setIntercept(double intercept) {
        this.intercept = intercept;
    }

    public boolean isVertical() {
        return this.vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }
}
