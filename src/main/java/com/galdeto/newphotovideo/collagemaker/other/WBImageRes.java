package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galdeto.newphotovideo.collagemaker.utils.BitmapUtil;

/**
 * A resource with a main image besides its icon (a sticker, a background, a frame), and how that
 * image fills its area.
 */
public class WBImageRes extends WBRes {

    /** TITLE repeats the image as tiles; SCALE stretches it over the area. */
    public enum FitType {
        TITLE, SCALE
    }

    /** Told when an image asked for with getImageBitmap(Context, listener) is ready or can't be read. */
    public interface OnResImageLoadListener {
        void onImageLoaded(Bitmap bitmap);

        void onImageLoadFailed();
    }

    protected String imageFileName;
    protected LocationType imageType;
    protected int imageId;
    private FitType fitType;

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public LocationType getImageType() {
        return imageType;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public FitType getFitType() {
        return fitType;
    }

    public void setFitType(FitType fitType) {
        this.fitType = fitType;
    }

    /** The main image read from its location: a drawable, an asset or a file. Null if unreadable. */
    public Bitmap getLocalImageBitmap() {
        if (imageType == LocationType.RES) {
            return BitmapUtil.getImageFromResource(getResources(), imageId);
        }
        if (imageFileName == null) {
            return null;
        }
        if (imageType == LocationType.ASSERT) {
            return BitmapUtil.decodeAssetBitmap(getResources(), imageFileName);
        }
        if (imageType == LocationType.CACHE) {
            return BitmapFactory.decodeFile(imageFileName);
        }
        return null;
    }

    public Bitmap getImageBitmap() {
        return getLocalImageBitmap();
    }

    public Bitmap decodeBitmap() {
        return getLocalImageBitmap();
    }

    /** Reads the main image and tells the listener, on the calling thread. */
    public void getImageBitmap(Context context, OnResImageLoadListener listener) {
        Bitmap bitmap = getLocalImageBitmap();
        if (listener == null) {
            return;
        }
        if (bitmap != null) {
            listener.onImageLoaded(bitmap);
        } else {
            listener.onImageLoadFailed();
        }
    }

    /** The icon; subclasses read it from other places. */
    public Bitmap loadBitmap() {
        return getIconBitmap();
    }

    /** Reads the icon and tells the listener, on the calling thread. */
    public void loadImage(Context context, OnResImageLoadListener listener) {
        Bitmap bitmap = loadBitmap();
        if (listener == null) {
            return;
        }
        if (bitmap != null) {
            listener.onImageLoaded(bitmap);
        } else {
            listener.onImageLoadFailed();
        }
    }

    /** Whether the main image can be had now: always for drawables and assets, for files if present. */
    public boolean isAvailable(Context context) {
        if (imageType == LocationType.CACHE) {
            return imageFileName != null && new java.io.File(imageFileName).exists();
        }
        return true;
    }
}
