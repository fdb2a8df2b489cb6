/*
 * Holds a collage frame's settings on top of an image resource: the border kind, the background
 * kind with its colour or gradient values, and asset paths for the eight border pieces. The class
 * only stores values and returns them. It does no loading or drawing. A new instance starts as an
 * IMAGE border with a NORMAL background, and every path and gradient field is null until it is
 * set.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.graphics.drawable.GradientDrawable;

import java.util.List;

/**
 * A frame laid over a collage: one image stretched over it (IMAGE), or four edges and four corners
 * put together (NINE), with the background colour or gradient shown behind it.
 */
public class FrameBorderRes extends WBImageRes {

    /**
     * IMAGE means one image for the whole frame, held in the inherited image fields. NINE means
     * the frame is assembled from the four edge and four corner paths.
     */
    public enum BorderType {
        IMAGE, NINE
    }

    /**
     * Chooses between the single background colour and the gradient fields. Nothing checks that
     * the fields matching the choice have been set.
     */
    public enum BackgroundType {
        NORMAL, GRADIENT
    }

    private BorderType borderType = BorderType.IMAGE;
    private BackgroundType backgroundType = BackgroundType.NORMAL;
    private int backgroundColor;
    /**
     * The caller's list is stored by reference, so later changes to that list show through here.
     */
    private List<Integer> gradientColors;
    /**
     * Null until set, with no default direction.
     */
    private GradientDrawable.Orientation gradientOrientation;
    /**
     * Edge pieces for a NINE border. Nothing checks that all four are present.
     */
    private String leftEdgePath;
    private String rightEdgePath;
    private String topEdgePath;
    private String bottomEdgePath;
    /**
     * Corner pieces, under the same rules as the edges.
     */
    private String topLeftPath;
    private String bottomLeftPath;
    private String topRightPath;
    private String bottomRightPath;

    public BorderType getBorderType() {
        return borderType;
    }

    public void setBorderType(BorderType borderType) {
        this.borderType = borderType;
    }

    public void setBackgroundType(BackgroundType backgroundType) {
        this.backgroundType = backgroundType;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setGradientColors(List<Integer> gradientColors) {
        this.gradientColors = gradientColors;
    }

    public void setGradientOrientation(GradientDrawable.Orientation gradientOrientation) {
        this.gradientOrientation = gradientOrientation;
    }

    public String getLeftEdgePath() {
        return leftEdgePath;
    }

    public void setLeftEdgePath(String path) {
        this.leftEdgePath = path;
    }

    public String getRightEdgePath() {
        return rightEdgePath;
    }

    public void setRightEdgePath(String path) {
        this.rightEdgePath = path;
    }

    public String getTopEdgePath() {
        return topEdgePath;
    }

    public void setTopEdgePath(String path) {
        this.topEdgePath = path;
    }

    public String getBottomEdgePath() {
        return bottomEdgePath;
    }

    public void setBottomEdgePath(String path) {
        this.bottomEdgePath = path;
    }

    public String getTopLeftPath() {
        return topLeftPath;
    }

    public void setTopLeftPath(String path) {
        this.topLeftPath = path;
    }

    public String getBottomLeftPath() {
        return bottomLeftPath;
    }

    public void setBottomLeftPath(String path) {
        this.bottomLeftPath = path;
    }

    public String getTopRightPath() {
        return topRightPath;
    }

    public void setTopRightPath(String path) {
        this.topRightPath = path;
    }

    public String getBottomRightPath() {
        return bottomRightPath;
    }

    public void setBottomRightPath(String path) {
        this.bottomRightPath = path;
    }
}
