/*
 * Two stateless helpers: cropCenter scales a bitmap so it covers the target size and keeps its
 * centred part, while cropBitmap reads a media-store row's file path and orientation and passes
 * them to MediaItem, which decodes an upright, size-limited copy.
 */
package com.galdeto.newphotovideo.collagemaker.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Square and size cuts of photos.
 */
public class BitmapCrop {

    /** The middle of the bitmap, scaled to cover width x height and cut to it. */
    public static Bitmap cropCenter(Bitmap bitmap, int width, int height) {
        // Null input or a non-positive target size gives null, not an exception.
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        // The larger ratio makes both sides cover the target. For example, 400x200 into 100x100
        // gives scale max(0.25, 0.5) = 0.5, a 200x200 source square at x offset 100 and y offset
        // 0, and a 100x100 result.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        int srcWidth = Math.min(bitmap.getWidth(), Math.round(width / scale));
        int srcHeight = Math.min(bitmap.getHeight(), Math.round(height / scale));
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - srcWidth) / 2,
                (bitmap.getHeight() - srcHeight) / 2, srcWidth, srcHeight, matrix, true);
        // Rounding of the source size can leave the result a pixel off, so it is rescaled to the
        // exact size.
        if (cut.getWidth() != width || cut.getHeight() != height) {
            Bitmap exact = Bitmap.createScaledBitmap(cut, width, height, true);
            // The intermediate is freed only if it is a separate bitmap and not the caller's own
            // input.
            if (exact != cut && cut != bitmap) {
                cut.recycle();
            }
            cut = exact;
        }
        return cut;
    }

    /** The media-store photo at uri, upright, with its longer side at most size pixels. */
    public static Bitmap cropBitmap(Context context, Uri uri, int size) {
        // Column order matters: index 0 below is the file path and index 1 the orientation in
        // degrees.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.ORIENTATION},
                null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Only the path and orientation are used by getThumbnail, so the other fields are
            // filled with placeholders.
            return new MediaItem(0, cursor.getString(0), null, null, 0, cursor.getInt(1), false)
                    .getThumbnail(context, size);
        } finally {
            // Runs on every exit, including an exception from decoding.
            cursor.close();
        }
    }
}
