package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the resource strips use for the sideways list; it is the same list.
 */
public class WBHorizontalListView extends HorizontalListView {
    public WBHorizontalListView(Context context) {
        super(context);
    }

    public WBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
