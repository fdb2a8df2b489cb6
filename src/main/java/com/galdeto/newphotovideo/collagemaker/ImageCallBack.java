package com.galdeto.newphotovideo.collagemaker;

import android.graphics.Bitmap;

/**
 * Told by LocalImageLoaderLruCache when a thumbnail it queued is loaded (null if it could not be
 * read); imageId is the request's image path.
 */
public interface ImageCallBack {
    void onImageLoaded(Bitmap bitmap, String imageId);
}
