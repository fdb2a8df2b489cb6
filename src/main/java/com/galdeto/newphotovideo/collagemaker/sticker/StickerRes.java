/*
 * Loads sticker bitmaps from one of three sources chosen by the location type: an app resource, an
 * asset, or a file path in a cache. Full images come from getLocalImageBitmap or from
 * getImageBitmap, which reports its result to a listener. Thumbnails come from getIconBitmap,
 * which uses its own icon type and file name. Files in the cache are decoded by loadBitmap.
 */
package com.galdeto.newphotovideo.collagemaker.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galdeto.newphotovideo.collagemaker.other.WBImageRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.utils.BitmapUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StickerRes extends WBImageRes {
    private BitmapFactory.Options decodeOptions;

    @Override
    public Bitmap getLocalImageBitmap() {
        // An unknown location yields no bitmap; the CACHE case reads the file name as a path at
        // full size, and any other type falls back to the superclass.
        if (this.imageType == null)
            return null;
        if (this.imageType == WBRes.LocationType.CACHE)
            return loadBitmap(this.context, getImageFileName(), 1);
        return super.getLocalImageBitmap();
    }

    @Override
    public void getImageBitmap(Context context, OnResImageLoadListener listener) {
        Bitmap localBitmap1;
        Bitmap localBitmap2;
        if ((this.imageType == null) && (listener != null))
            listener.onImageLoadFailed();
        if (this.imageType == WBRes.LocationType.RES) {
            localBitmap1 = BitmapUtil.getImageFromResource(getResources(), this.imageId);
            if (listener != null)
                listener.onImageLoaded(localBitmap1);
        } else if (this.imageType == WBRes.LocationType.ASSERT) {
            localBitmap2 = BitmapUtil.decodeAssetBitmap(getResources(), getImageFileName());
            if (listener != null)
                listener.onImageLoaded(localBitmap2);
        } else if (this.imageType == WBRes.LocationType.CACHE) {
            localBitmap2 = loadBitmap(context, getImageFileName(), 1);
            if (listener != null)
                listener.onImageLoaded(localBitmap2);
        }
    }

    @Override
    public Bitmap getIconBitmap() {
        // Icons are resolved by icon type: CACHE reads a file, RES reads a resource id, and ASSERT
        // reads an asset; any other type gives null.
        if (getIconFileName() == null)
            return null;
        if (getIconType() == WBRes.LocationType.CACHE)
            return loadBitmap(this.context, getIconFileName(), 1);
        if (getIconFileName() == null)
            return null;
        if (getIconType() == WBRes.LocationType.RES)
            return BitmapUtil.getImageFromResource(getResources(), getIconId());
        if (getIconType() != WBRes.LocationType.ASSERT)
            return null;
        // Options set through setDecodeOptions take priority; without them the asset icon is
        // decoded with a sample factor of 2 to save memory.
        if (this.decodeOptions != null)
            return BitmapUtil.getImageFromAsset(getResources(), getIconFileName(), this.decodeOptions);
        return BitmapUtil.getSampledImageFromAsset(getResources(), getIconFileName(), 2);
    }

    /**
     * inSampleSize 1 decodes at full size. Any IOException, including a missing file, is printed
     * and turns into a null result instead of an exception.
     */
    private Bitmap loadBitmap(Context context, String path, int inSampleSize) {
        try {
            InputStream stream = new FileInputStream(path);
            if (stream == null)
                return null;
            BitmapFactory.Options localOptions = new BitmapFactory.Options();
            localOptions.inSampleSize = inSampleSize;
            localOptions.inPurgeable = true;
            localOptions.inInputShareable = true;
            localOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap localBitmap = BitmapFactory.decodeStream(stream, null,
                    localOptions);
            stream.close();
            return localBitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    void setDecodeOptions(BitmapFactory.Options paramOptions) {
        this.decodeOptions = paramOptions;
    }
}
