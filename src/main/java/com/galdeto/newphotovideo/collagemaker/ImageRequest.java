package com.galdeto.newphotovideo.collagemaker;

import android.content.Context;

import com.galdeto.newphotovideo.collagemaker.utils.MediaItem;

/**
 * One thumbnail asked of LocalImageLoaderLruCache: the media item, the context to read it with
 * and who to tell. Two requests for the same image path are equal, so the queue holds one.
 */
public class ImageRequest {
    private final Context context;
    private final MediaItem mediaItem;
    private final ImageCallBack callback;

    public ImageRequest(Context context, MediaItem mediaItem, ImageCallBack callback) {
        this.context = context;
        this.mediaItem = mediaItem;
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public ImageCallBack getCallback() {
        return callback;
    }

    public String getImagePath() {
        return mediaItem.getPath();
    }

    public String getImageId() {
        return getImagePath();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ImageRequest)) {
            return false;
        }
        String path = getImagePath();
        return path != null && path.equals(((ImageRequest) other).getImagePath());
    }

    @Override
    public int hashCode() {
        String path = getImagePath();
        return path == null ? 0 : path.hashCode();
    }
}
