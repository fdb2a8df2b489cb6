package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galdeto.newphotovideo.collagemaker.R;

/**
 * The filter bar of the frame collage: the strip of filters (LibCollageViewSelectorFilterFrame)
 * for the photo of the selected cell. TemplateViewFrame keeps the one that is showing in its
 * static filterBar.
 */
public class LibCollageFilterBarViewFrame extends RelativeLayout {
    private final LibCollageViewSelectorFilterFrame selector;

    public LibCollageFilterBarViewFrame(Context context, Bitmap bitmap) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.libcollage_filter_bar_frame, this, true);
        selector = (LibCollageViewSelectorFilterFrame) findViewById(R.id.filter_bar_selector);
        selector.setSrcBitmap(bitmap);
    }

    /** Lets go of the strip before the bar is taken off the screen. */
    public void dismiss() {
        selector.release();
    }
}
