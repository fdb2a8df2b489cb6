package com.galdeto.newphotovideo.collagemaker.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * One picture on the sticker layer: a photo of the collage (with its index in the photo list) or a
 * decoration. Its bitmap is drawn into a width x height box through matrix; photos get a white
 * margin of the padding around that box. A shadow, when shown, lies beneath, offset down-right.
 */
public class Sticker {
    public Matrix matrix = new Matrix();
    public int id;
    public float width;
    public float height;
    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;

    /** Longest side a decoration is given; its bitmap keeps its proportions within it. */
    private int size;
    private boolean photo;
    private int index;
    private Bitmap bitmap;
    private boolean showShadow;
    private boolean flipped;
    private boolean useAlpha;
    private int alpha = 255;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public Sticker(int size) {
        this.size = size;
    }

    public Sticker(boolean photo, int index) {
        this.photo = photo;
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (size > 0) {
            float scale = size / Math.max(w, h);
            w *= scale;
            h *= scale;
        }
        width = w;
        height = h;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean isPhoto() {
        return photo;
    }

    public void setPhoto(boolean photo) {
        this.photo = photo;
    }

    public int getIndex() {
        return index;
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setAlpha(boolean useAlpha, int alpha) {
        this.useAlpha = useAlpha;
        this.alpha = alpha;
    }

    /** Photos belong to the collage's layout: they are locked in it, and keep their size. */
    public boolean isLocked() {
        return photo;
    }

    public boolean isFixedSize() {
        return photo;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1, 1, width / 2, height / 2);
        }
        RectF box = new RectF(-paddingLeft, -paddingTop, width + paddingRight, height + paddingBottom);
        paint.setAlpha(useAlpha ? alpha : 255);
        if (showShadow) {
            float offset = Math.max(box.width(), box.height()) / 40f + 2;
            paint.setColor(Color.argb(useAlpha ? alpha / 3 : 90, 0, 0, 0));
            canvas.drawRect(box.left + offset, box.top + offset, box.right + offset, box.bottom + offset, paint);
        }
        if (photo && !box.equals(new RectF(0, 0, width, height))) {
            paint.setColor(Color.WHITE);
            paint.setAlpha(useAlpha ? alpha : 255);
            canvas.drawRect(box, paint);
        }
        paint.setColor(Color.BLACK);
        paint.setAlpha(useAlpha ? alpha : 255);
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), paint);
        canvas.restore();
    }
}
