/*
 * Holds the state of one text on the photo. Ch_AutofitTextRel.setTextInfo applies it to the view,
 * and getTextInfo writes the current position and rotation back into it before returning it.
 */
package com.galdeto.newphotovideo.pipcamera.text;

/**
 * Place, size, text and colours of a text on the photo. Alphas are 0 to 100 for the text and 0
 * to 255 for the background; bgDrawable is "0" for none.
 */
public class TextInfo {
    /**
     * Passed to View.setX and setY, so these are the box's left and top in its parent.
     */
    private float posX;
    private float posY;
    private int width;
    private int height;
    private String text;
    /**
     * An asset path for Typeface.createFromAsset; null or empty keeps the view's current typeface.
     */
    private String fontName;
    /**
     * Only the RGB part is used: the alpha byte is replaced with textAlpha scaled to 255, so 50
     * gives round(127.5) = 128.
     */
    private int textColor;
    private int textAlpha;
    private int shadowColor;
    /**
     * Used as the shadow's blur radius with no offset; a radius of 0 draws no shadow.
     */
    private int shadowProgress;
    /**
     * 0 gives a transparent background. Any other value keeps its RGB and takes bgAlpha as its top
     * byte, so 128 gives half opacity.
     */
    private int bgColor;
    private String bgDrawable;
    private int bgAlpha;
    /**
     * In degrees, as View.setRotation takes it.
     */
    private float rotation;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowProgress() {
        return shadowProgress;
    }

    public void setShadowProgress(int shadowProgress) {
        this.shadowProgress = shadowProgress;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(String bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
