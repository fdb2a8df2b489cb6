/*
 * Adds asset loading to the resource base class: an asset path is decoded into a Bitmap, or null
 * on failure.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class TResInfo extends WBImageRes {
    public boolean enabled = false;

    /**
     * Returns null when the asset is missing (the IOException is printed) or cannot be decoded;
     * try-with-resources closes the stream on both paths.
     */
    protected Bitmap loadBitmapFromAssets(Context context, String path) {
        Bitmap bitmap = null;

        try {
            AssetManager assetManager = context.getAssets();
            try (InputStream is = assetManager.open(path)) {
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
