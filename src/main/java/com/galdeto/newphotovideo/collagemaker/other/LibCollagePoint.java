package com.galdeto.newphotovideo.collagemaker.other;

import android.graphics.Point;

/**
 * One corner of a collage cell in the 3060-unit layout space. The grid templates have straight
 * edges only, so no corner is convex (pushed outward when the cell is offset) or a curve.
 */
public class LibCollagePoint {
    public Point point;

    public LibCollagePoint(int x, int y) {
        this.point = new Point(x, y);
    }

    public boolean isConvex() {
        return false;
    }

    public boolean isCurve() {
        return false;
    }
}
