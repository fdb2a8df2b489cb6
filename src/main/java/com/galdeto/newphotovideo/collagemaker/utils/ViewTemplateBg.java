package com.galdeto.newphotovideo.collagemaker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The background panel of a collage screen: holds the background choices while it is open.
 */
public class ViewTemplateBg extends FrameLayout {

    public ViewTemplateBg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the panel's content when the panel closes. */
    public void release() {
        removeAllViews();
    }
}
