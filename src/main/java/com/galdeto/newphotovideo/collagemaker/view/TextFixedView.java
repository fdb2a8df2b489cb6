/*
 * Centres its TextDrawer's text box in the view and draws in order: the background drawable over
 * that box, the four edge drawables just outside it, and the text last so it lies on top. Each
 * setter either forwards to the drawer or stores drawables, then invalidates, so the next onDraw
 * uses the new state.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the text of its TextDrawer centred, over an optional background image: a drawable behind
 * the text and up to four more along its left, top, right and bottom edges.
 */
public class TextFixedView extends View {
    private final TextDrawer textDrawer;
    private Drawable background;
    private Drawable left;
    private Drawable top;
    private Drawable right;
    private Drawable bottom;

    public TextFixedView(Context context) {
        this(context, null);
    }

    public TextFixedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with empty text, which still lays out one line of height, so the centred box is
        // not zero-tall.
        textDrawer = new TextDrawer(context, "");
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    public void setText(String text) {
        textDrawer.setText(text);
        invalidate();
    }

    public void setTextTypeface(Typeface typeface) {
        textDrawer.setTypeface(typeface);
        invalidate();
    }

    public void setBgImage(Drawable background, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        this.background = background;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        invalidate();
    }

    public void clearBgImage() {
        setBgImage(null, null, null, null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect text = textDrawer.getTextRect();
        // Centring uses integer division; a box wider than the view gives a negative x, so the
        // text runs past both sides.
        int x = (getWidth() - text.width()) / 2;
        int y = (getHeight() - text.height()) / 2;
        Rect area = new Rect(x, y, x + text.width(), y + text.height());
        if (background != null) {
            background.setBounds(area);
            background.draw(canvas);
        }
        // Edge strips are a quarter of the text height thick, and at least 1 pixel; 100-pixel-tall
        // text gives 25-pixel strips.
        int edge = Math.max(1, text.height() / 4);
        // Each strip lies outside the text box along one side and matches that side's length, so
        // the corners outside the box stay uncovered.
        drawEdge(canvas, left, area.left - edge, area.top, area.left, area.bottom);
        drawEdge(canvas, top, area.left, area.top - edge, area.right, area.top);
        drawEdge(canvas, right, area.right, area.top, area.right + edge, area.bottom);
        drawEdge(canvas, bottom, area.left, area.bottom, area.right, area.bottom + edge);
        textDrawer.draw(canvas, x, y);
    }

    private static void drawEdge(Canvas canvas, Drawable drawable, int l, int t, int r, int b) {
        // Null drawables are skipped, which is how clearBgImage hides every part.
        if (drawable != null) {
            drawable.setBounds(l, t, r, b);
            drawable.draw(canvas);
        }
    }
}
