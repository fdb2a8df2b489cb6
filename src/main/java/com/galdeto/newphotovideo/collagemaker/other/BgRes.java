/*
 * Extends WBImageRes so backgrounds can also come from files on disk. When the icon or image
 * location type is CACHE, the path is opened as a file and decoded at full size; other types go to
 * the superclass or to asset decoding. loadBitmap and loadImage handle the icon, decodeBitmap
 * handles the main image, and every file read goes through decodeFile.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galdeto.newphotovideo.collagemaker.utils.BitmapUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BgRes extends WBImageRes {
    private boolean purgeable = false;
    private int sampleSize = 0;
    private boolean shareable = true;

    @Override
    public Bitmap loadBitmap() {
        if (this.iconType == WBRes.LocationType.CACHE) {
            return decodeFile(this.context, getIconFileName(), 1);
        }
        return super.loadBitmap();
    }

    @Override
    public void loadImage(Context context, WBImageRes.OnResImageLoadListener onLoadListener) {
        Bitmap bitmap = null;
        // A null icon type reports failure, and because no branch below matches null, nothing else
        // is called.
        if (this.iconType == null && onLoadListener != null) {
            onLoadListener.onImageLoadFailed();
        }
        if (this.iconType == WBRes.LocationType.RES) {
            if (onLoadListener != null) {
                bitmap = BitmapUtil.decodeAssetBitmap(getResources(), this.iconFileName);
                onLoadListener.onImageLoaded(bitmap);
            }
        } else if (this.iconType == WBRes.LocationType.ASSERT) {
            if (onLoadListener != null) {
                bitmap = BitmapUtil.decodeAssetBitmap(getResources(), this.iconFileName);
                onLoadListener.onImageLoaded(bitmap);
            }
        } else if (this.iconType == WBRes.LocationType.CACHE) {
            // The CACHE icon is decoded even when there is no listener; only the callback depends
            // on one.
            bitmap = decodeFile(context, getIconFileName(), 1);
            if (onLoadListener != null) {
                onLoadListener.onImageLoaded(bitmap);
            }
        }
    }

    @Override
    public Bitmap decodeBitmap() {
        if (getImageFileName() == null) {
            return null;
        }
        if (getImageType() == WBRes.LocationType.CACHE) {
            return decodeFile(this.context, getImageFileName(), 1);
        }
        return super.decodeBitmap();
    }

    /**
     * A sample size of 1 decodes at full resolution. Any IOException, including a missing file, is
     * printed and turned into a null result.
     */
    private Bitmap decodeFile(Context context, String picPath, int sampleSize) {
        try {
            InputStream istr = new FileInputStream(picPath);
            if (istr == null) {
                return null;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sampleSize;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap loadedBitmap = BitmapFactory.decodeStream(istr, null, opts);
            istr.close();
            return loadedBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
