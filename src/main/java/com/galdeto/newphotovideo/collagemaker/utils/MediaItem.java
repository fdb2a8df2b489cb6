package com.galdeto.newphotovideo.collagemaker.utils;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * One photo of the media store: its row id, file, album (bucket) and date, and its bitmap at full
 * or thumbnail size, turned upright.
 */
public class MediaItem {
    private final long id;
    private final String path;
    private final String bucketId;
    private final String bucketName;
    private final long dateTaken;
    private final int orientation;
    private final boolean cover;

    public MediaItem(long id, String path, String bucketId, String bucketName, long dateTaken, int orientation,
                     boolean cover) {
        this.id = id;
        this.path = path;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.dateTaken = dateTaken;
        this.orientation = orientation;
        this.cover = cover;
    }

    /** The photo's media-store uri, content://media/external/images/media/id. */
    public Uri getContentUri() {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    public String getPath() {
        return path;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    /** The folder holding the file. */
    public String getBucketPath() {
        return path == null ? null : new File(path).getParent();
    }

    public long getDateTaken() {
        return dateTaken;
    }

    /** True for the newest photo of its album, which stands for the album. */
    public boolean isCover() {
        return cover;
    }

    public Bitmap getBitmap(Context context) {
        return upright(BitmapUtil.decodeBitmap(path, 0));
    }

    /** The photo with its longer side cut down to size pixels. */
    public Bitmap getThumbnail(Context context, int size) {
        return upright(BitmapUtil.decodeBitmap(path, size));
    }

    private Bitmap upright(Bitmap bitmap) {
        if (bitmap == null || orientation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(orientation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
