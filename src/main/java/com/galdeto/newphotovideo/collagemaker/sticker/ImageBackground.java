package com.galdeto.newphotovideo.collagemaker.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * What the sticker layer draws beneath its stickers: an optional bitmap stretched over width x
 * height (the size the layer is shown at). Its bitmap size is the size an export is made at; with
 * no bitmap that is the shown size.
 */
public class ImageBackground {
    private final Bitmap bitmap;
    private int width;
    private int height;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ImageBackground(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    public void draw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), paint);
        }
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

    public int getBitmapWidth() {
        return bitmap != null ? bitmap.getWidth() : width;
    }

    public int getBitmapHeight() {
        return bitmap != null ? bitmap.getHeight() : height;
    }
}
