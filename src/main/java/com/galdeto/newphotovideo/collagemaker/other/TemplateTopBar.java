/*
 * Inflates its layout into itself, then gives the Back and Share items one ItemClickListener each.
 * Each listener forwards its enum value to the listener set on the bar at click time, and clicks
 * are dropped while none is set.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;

/**
 * The bar over a collage editor: Back on the left, Share on the right, each reported to the
 * listener.
 */
public class TemplateTopBar extends FrameLayout {

    public enum TemplateTopBarType {
        TOP_SHARE, TOP_BACK
    }

    public interface OnTemplateTopBarListener {
        void onTopBarClicked(TemplateTopBarType type);
    }

    private OnTemplateTopBarListener listener;

    public TemplateTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because attachToRoot is true, this FrameLayout becomes the parent, and the findViewById
        // calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_template_top_bar, this, true);
        findViewById(R.id.templateTopBarLayoutBack).setOnClickListener(new ItemClickListener(TemplateTopBarType.TOP_BACK));
        findViewById(R.id.templateTopBarLayoutShare).setOnClickListener(new ItemClickListener(TemplateTopBarType.TOP_SHARE));
    }

    public void setOnTemplateTopBarListener(OnTemplateTopBarListener listener) {
        this.listener = listener;
    }

    /** On a tablet the screen makes the bar 80 dp high; its content follows. */
    public void adjustHeight() {
        // The new height is written into the existing layout params object in place.
        findViewById(R.id.templateTopBarLayout).getLayoutParams().height = ScreenInfoUtil.dip2px(getContext(), 80f);
    }

    /**
     * This is an inner class, so onClick reads the bar's current listener field rather than one
     * captured at construction.
     */
    class ItemClickListener implements OnClickListener {
        private final TemplateTopBarType type;

        ItemClickListener(TemplateTopBarType type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onTopBarClicked(type);
            }
        }
    }
}
