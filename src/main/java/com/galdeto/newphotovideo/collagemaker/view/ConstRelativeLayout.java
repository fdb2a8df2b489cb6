/*
 * Pins its own height to the first non-zero height it is given and, after every size change,
 * resets its layout params to the new width with that stored height.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstRelativeLayout extends FrameLayout {
    private Handler handler = new Handler();
    /**
     * 0 means not yet recorded, so a first size with height 0 leaves it open and the next non-zero
     * height is kept.
     */
    private int layoutHeight = 0;

    public ConstRelativeLayout(Context context) {
        super(context);
    }

    public ConstRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ConstRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // keeps the first measured height and only follows width changes
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (this.layoutHeight == 0) {
            this.layoutHeight = height;
        }
        // Posting defers setLayoutParams until after the current layout pass instead of changing
        // params from inside onSizeChanged.
        this.handler.post(new LayoutWidthRunnable(width));
    }

    class LayoutWidthRunnable implements Runnable {
        final int width;

        LayoutWidthRunnable(int width) {
            this.width = width;
        }

        public void run() {
            ConstRelativeLayout.this.setLayoutParams(new FrameLayout.LayoutParams(this.width, ConstRelativeLayout.this.layoutHeight));
        }
    }
}
