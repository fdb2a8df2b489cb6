package com.galdeto.newphotovideo.collagemaker.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galdeto.newphotovideo.collagemaker.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decoding of photos, assets and drawables, scaling, and recycling.
 */
public class BitmapUtil {

    /**
     * Decodes a file so that its longer side is at most maxSize pixels (0: full size). Reading is
     * sampled down by powers of two first, then the rest is scaled. Null if unreadable.
     */
    public static Bitmap decodeBitmap(String path, int maxSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (maxSize > 0 && longer / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || maxSize <= 0 || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= maxSize) {
            return bitmap;
        }
        float scale = maxSize / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    public static Bitmap decodeAssetBitmap(Resources res, String fileName) {
        return getImageFromAsset(res, fileName, null);
    }

    /** An asset decoded with the given options; null when missing or unreadable. */
    public static Bitmap getImageFromAsset(Resources res, String fileName, BitmapFactory.Options options) {
        if (res == null || fileName == null) {
            return null;
        }
        try {
            InputStream in = res.getAssets().open(fileName);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** An asset read at 1/sampleSize of its size in each direction. */
    public static Bitmap getSampledImageFromAsset(Resources res, String fileName, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return getImageFromAsset(res, fileName, options);
    }

    public static Bitmap getImageFromResource(Resources res, int id) {
        if (res == null || id == 0) {
            return null;
        }
        return BitmapFactory.decodeResource(res, id);
    }

    /** A drawable given by its resource name, e.g. "blank"; null when there is none. */
    public static Bitmap loadBitmap(Resources res, String name) {
        try {
            return getImageFromResource(res, R.drawable.class.getField(name).getInt(null));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    /** The bitmap scaled to the given width, keeping its shape; the same bitmap if already that wide. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() == width) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * width / (float) bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Frees the pixels of a bitmap not needed any more; gc also asks for a collection. */
    public static void recycleBitmap(Bitmap bitmap, boolean gc) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (gc) {
            System.gc();
        }
    }
}
