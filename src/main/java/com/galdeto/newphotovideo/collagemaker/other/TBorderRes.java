/*
 * Holds the asset paths of a border's eight pieces (four corners and four edges) plus the four
 * paddings that TBorderProcess reads when scaling. Each piece is decoded on demand through the
 * inherited asset loader. A load call decodes a new Bitmap each time, so the caller owns it and
 * must recycle it, as TBorderProcess does. A piece whose path was never set loads as null.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.graphics.Bitmap;

public class TBorderRes extends TResInfo {
    private String topRightPath;
    private String rightEdgePath;
    private String bottomEdgePath;
    private String topLeftPath;
    private String topEdgePath;
    private String bottomLeftPath;
    private String bottomRightPath;
    private String leftEdgePath;
    /**
     * Kept for the object's lifetime because every load call needs it to reach the assets.
     */
    private Context context;
    /**
     * Paddings are in base-size pixels; computeScale subtracts them from 2048 before fitting the
     * target.
     */
    private int rightPadding;
    private int bottomPadding;
    private int leftPadding;
    private int topPadding;

    public TBorderRes(Context context) {
        this.context = context;
    }

    /**
     * Each load follows the same rule: null when the path is unset or the asset cannot be opened
     * or decoded, otherwise a newly decoded bitmap.
     */
    public Bitmap loadBottomEdge() {
        return this.bottomEdgePath != null?this.loadBitmapFromAssets(this.context, this.bottomEdgePath):null;
    }

    public Bitmap loadTopEdge() {
        return this.topEdgePath != null?this.loadBitmapFromAssets(this.context, this.topEdgePath):null;
    }

    public Bitmap loadLeftEdge() {
        return this.leftEdgePath != null?this.loadBitmapFromAssets(this.context, this.leftEdgePath):null;
    }

    public Bitmap loadRightEdge() {
        return this.rightEdgePath != null?this.loadBitmapFromAssets(this.context, this.rightEdgePath):null;
    }

    public Bitmap loadTopLeft() {
        return this.topLeftPath != null?this.loadBitmapFromAssets(this.context, this.topLeftPath):null;
    }

    public Bitmap loadBottomLeft() {
        return this.bottomLeftPath != null?this.loadBitmapFromAssets(this.context, this.bottomLeftPath):null;
    }

    public Bitmap loadTopRight() {
        return this.topRightPath != null?this.loadBitmapFromAssets(this.context, this.topRightPath):null;
    }

    public Bitmap loadBottomRight() {
        return this.bottomRightPath != null?this.loadBitmapFromAssets(this.context, this.bottomRightPath):null;
    }

    /**
     * The setters only store the path; a wrong asset name shows up later as a null bitmap at load
     * time.
     */
    public void setLeftEdgePath(String leftEdgePath) {
        this.leftEdgePath = leftEdgePath;
    }

    public void setRightEdgePath(String rightEdgePath) {
        this.rightEdgePath = rightEdgePath;
    }

    public void setTopEdgePath(String topEdgePath) {
        this.topEdgePath = topEdgePath;
    }

    public void setTopLeftPath(String topLeftPath) {
        this.topLeftPath = topLeftPath;
    }

    public void setBottomLeftPath(String bottomLeftPath) {
        this.bottomLeftPath = bottomLeftPath;
    }

    public void setTopRightPath(String topRightPath) {
        this.topRightPath = topRightPath;
    }

    public void setBottomRightPath(String bottomRightPath) {
        this.bottomRightPath = bottomRightPath;
    }

    public void setBottomEdgePath(String bottomEdgePath) {
        this.bottomEdgePath = bottomEdgePath;
    }

    public int getLeftPadding() {
        return this.leftPadding;
    }

    public int getTopPadding() {
        return this.topPadding;
    }

    public int getRightPadding() {
        return this.rightPadding;
    }

    public int getBottomPadding() {
        return this.bottomPadding;
    }
}
