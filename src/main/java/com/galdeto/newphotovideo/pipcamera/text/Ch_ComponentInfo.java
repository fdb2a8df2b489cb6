/*
 * Holds a sticker's state in plain fields. Ch_ResizableImageview.setComponentInfo reads the
 * drawable, size, position and rotation from it to lay out the view.
 */
package com.galdeto.newphotovideo.pipcamera.text;

/**
 * Place, size and drawable of a sticker.
 */
public class Ch_ComponentInfo {
    /**
     * Passed to View.setX and setY, so these are the view's left and top in its parent.
     */
    private float posX;
    private float posY;
    /**
     * Used as the layout width and height, in pixels.
     */
    private int width;
    private int height;
    /**
     * In degrees, as View.setRotation takes it.
     */
    private float rotation;
    private int resId;
    private String type;

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
