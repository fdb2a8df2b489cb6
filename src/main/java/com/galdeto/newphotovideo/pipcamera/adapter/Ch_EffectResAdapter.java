/*
 * Builds one small filtered copy of a source photo for each effect and shows it over that effect's
 * thumb. The constructor scales the source once. bindImage filters that copy the first time a
 * position is bound and caches the result for that position.
 */
package com.galdeto.newphotovideo.pipcamera.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galdeto.newphotovideo.pipcamera.util.GPUImageFilterTools;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Effects: each cell shows a small copy of the photo with its filter, framed by the effect's thumb;
 * a tap reports the filter code.
 */
public class Ch_EffectResAdapter extends Ch_ResAdapter {
    private static final int PREVIEW_WIDTH = 120;
    private final int[] filters;
    private final Bitmap preview;
    private final Bitmap[] previews;

    public Ch_EffectResAdapter(Context context, int[] thumbs, int[] filters, Bitmap source) {
        // The filter codes are passed as the resources, one per thumb, so a tap reports the filter
        // code itself.
        super(context, thumbs, filters);
        this.filters = filters;
        // Keeps the aspect ratio: a 1200x900 source gives a 120x90 preview, and the height is
        // never below 1 px.
        int height = Math.max(1, source.getHeight() * PREVIEW_WIDTH / source.getWidth());
        this.preview = Bitmap.createScaledBitmap(source, PREVIEW_WIDTH, height, true);
        this.previews = new Bitmap[thumbs.length];
    }

    @Override
    protected void bindImage(ImageView image, int position) {
        if (previews[position] == null) {
            // Code 0 reuses the unfiltered preview without running GPUImage.
            if (filters[position] == 0) {
                previews[position] = preview;
            } else {
                GPUImage gpuImage = new GPUImage(context);
                gpuImage.setFilter(GPUImageFilterTools.createFilter(context, filters[position]));
                previews[position] = gpuImage.getBitmapWithFilterApplied(preview);
            }
        }
        // The thumb is set as the background, so it shows behind and around the preview.
        image.setBackgroundResource(thumbs[position]);
        image.setImageBitmap(previews[position]);
    }
}
