/*
 * Holds one piece of text with its fill and shadow paints. layout computes a rectangle for each
 * visible character and the box that all lines take together. setText and setTypeface both rerun
 * layout, so the rectangles match the current text and typeface. At that moment the shadow paint's
 * size and blur are also copied from the main paint. Drawing is handed to DrawTextHandler, which
 * receives this object.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * A text with its paint and layout: lines split at newlines, each character placed left to right.
 * getCharRects gives where each character's glyph box goes (relative to the text's top-left),
 * getCharBounds each glyph's box around its own origin; newlines have neither.
 */
public class TextDrawer {
    public enum UNDERLINES_STYLE {
        NONE, SINGLE, DOUBLE, DASHED
    }

    private final Context context;
    private String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shadowEnabled;
    private UNDERLINES_STYLE underlineStyle = UNDERLINES_STYLE.NONE;
    private int typefaceIndex;
    private Rect[] charRects;
    private Rect[] charBounds;
    private final Rect textRect = new Rect();

    public TextDrawer(Context context, String text) {
        this.context = context;
        paint.setColor(Color.WHITE);
        // The size is 48 density-independent pixels, so at density 2.0 it is 96 pixels.
        paint.setTextSize(48 * context.getResources().getDisplayMetrics().density);
        shadowPaint.setColor(Color.argb(120, 0, 0, 0));
        setText(text);
    }

    public Context getContext() {
        return context;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // null is stored as the empty string, so layout and callers never see a null text.
        this.text = text == null ? "" : text;
        layout();
    }

    public Paint getPaint() {
        return paint;
    }

    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
    }

    public UNDERLINES_STYLE getUnderlineStyle() {
        return underlineStyle;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        shadowPaint.setTypeface(typeface);
        layout();
    }

    public int getTypefaceIndex() {
        return typefaceIndex;
    }

    public void setTypefaceIndex(int typefaceIndex) {
        this.typefaceIndex = typefaceIndex;
    }

    public Rect[] getCharRects() {
        return charRects;
    }

    public Rect[] getCharBounds() {
        return charBounds;
    }

    /** The box all lines take, from the text's top-left. */
    public Rect getTextRect() {
        return textRect;
    }

    private void layout() {
        // The shadow paint takes the main paint's size only here; a size changed through getPaint
        // reaches the shadow and the rectangles at the next setText or setTypeface.
        shadowPaint.setTextSize(paint.getTextSize());
        // The blur radius grows with the text size: 96-pixel text gets a radius of 8.
        shadowPaint.setMaskFilter(new BlurMaskFilter(paint.getTextSize() / 12, BlurMaskFilter.Blur.NORMAL));
        // Newlines are dropped so that index i in both arrays is the i-th character that is not a
        // newline.
        String letters = text.replace("\n", "");
        charRects = new Rect[letters.length()];
        charBounds = new Rect[letters.length()];
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // ascent is negative, so this is the full line height; an ascent of -40 and a descent of
        // 10 give 50.
        int lineHeight = metrics.descent - metrics.ascent;
        int index = 0;
        int width = 0;
        // The -1 limit keeps trailing empty lines, so "ab\n" counts as two lines and the text box
        // grows by one line.
        String[] lines = text.split("\n", -1);
        for (int line = 0; line < lines.length; line++) {
            int baseline = line * lineHeight - metrics.ascent;
            float penX = 0;
            for (char c : lines[line].toCharArray()) {
                Rect bounds = new Rect();
                paint.getTextBounds(String.valueOf(c), 0, 1, bounds);
                charBounds[index] = bounds;
                // Glyph bounds are relative to the glyph's origin; shifting them by the pen
                // position and the baseline places them inside the text box.
                charRects[index] = new Rect((int) penX + bounds.left, baseline + bounds.top,
                        (int) penX + bounds.right, baseline + bounds.bottom);
                // The pen moves by the character's advance width, measured one character at a
                // time, not by the width of its bounds.
                penX += paint.measureText(String.valueOf(c));
                index++;
            }
            // The widest line sets the width, rounded up so a final fractional pixel is included.
            width = Math.max(width, (int) Math.ceil(penX));
        }
        textRect.set(0, 0, width, lines.length * lineHeight);
    }

    /** Draws the text with its top-left at (x, y); a shadow copy lies beneath when enabled. */
    public void draw(Canvas canvas, int x, int y) {
        // A new handler is built for each draw call.
        new DrawTextHandler(this).drawText(canvas, x, y);
    }
}
