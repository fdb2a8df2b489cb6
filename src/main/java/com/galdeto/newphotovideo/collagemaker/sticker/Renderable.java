package com.galdeto.newphotovideo.collagemaker.sticker;

import android.graphics.Canvas;

/**
 * Something the sticker layer draws: a box of width x height in its own coordinates, shown while
 * visible.
 */
public abstract class Renderable {
    public float width;
    public float height;
    public boolean visible = true;

    public abstract void draw(Canvas canvas);
}
