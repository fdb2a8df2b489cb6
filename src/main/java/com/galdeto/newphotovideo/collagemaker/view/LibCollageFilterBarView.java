package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galdeto.newphotovideo.collagemaker.R;

/**
 * The filter panel an editing screen opens for the selected photo: the filter strip
 * (LibCollageViewSelectorFilter) showing that photo.
 */
public class LibCollageFilterBarView extends RelativeLayout {
    private final LibCollageViewSelectorFilter selector;

    public LibCollageFilterBarView(Context context, Bitmap bitmap) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.libcollage_filter_bar_view, this, true);
        selector = (LibCollageViewSelectorFilter) findViewById(R.id.filter_bar_selector);
        selector.setSrcBitmap(bitmap);
    }

    public void release() {
        selector.release();
    }
}
