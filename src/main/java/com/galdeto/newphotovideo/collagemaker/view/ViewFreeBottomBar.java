/*
 * Builds a horizontal bottom bar of five tappable buttons inflated from one layout, and turns each
 * tap into a FreeBottomItem value for a single registered listener. initView runs from both
 * constructors. It inflates the layout into this view, gives each button layout its own inner
 * click listener, caches the icons and sets a minimum bar width from the screen width. Icon
 * selection state is held only in the ImageViews. Callers change it with setInSelectorStat or
 * reset every icon with clearSelection, and a click never alters it.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;

public class ViewFreeBottomBar extends LinearLayout {
    /**
     * Single receiver for taps. It is null until setOnFreeBottomBarItemClickListener is called,
     * and each click listener checks for null, so taps before then are dropped.
     */
    OnFreeBottomBarItemClickListener itemClickListener;
    private View labelButton;
    private View extraButton;
    private View commonButton;
    private View stickerButton;
    private View backgroundButton;
    private View frameButton;
    private ImageView labelIcon;
    private ImageView frameIcon;
    private ImageView commonIcon;
    private ImageView stickerIcon;
    private ImageView backgroundIcon;
    private int defaultCount = 5;

    public ViewFreeBottomBar(Context context) {
        super(context);

        initView();
    }

    public ViewFreeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Replaces any earlier listener. Passing null silences the bar again.
     */
    public void setOnFreeBottomBarItemClickListener(OnFreeBottomBarItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Resets all five icons to unselected without notifying the listener.
     */
    public void clearSelection() {
        backgroundIcon.setSelected(false);
        labelIcon.setSelected(false);
        frameIcon.setSelected(false);
        stickerIcon.setSelected(false);
        commonIcon.setSelected(false);
    }

    /**
     * Sets the selected state of the one icon matching item to inMode. Filter has no icon here, so
     * it matches no branch and the call changes nothing.
     */
    public void setInSelectorStat(FreeBottomItem item, boolean inMode) {
        if (item == FreeBottomItem.Background) {
            if (inMode)
                backgroundIcon.setSelected(true);
            else
                backgroundIcon.setSelected(false);
        } else if (item == FreeBottomItem.label) {
            if (inMode)
                labelIcon.setSelected(true);
            else
                labelIcon.setSelected(false);
        } else if (item == FreeBottomItem.Frame) {
            if (inMode)
                frameIcon.setSelected(true);
            else
                frameIcon.setSelected(false);
        } else if (item == FreeBottomItem.Sticker) {
            if (inMode)
                stickerIcon.setSelected(true);
            else
                stickerIcon.setSelected(false);
        } else if (item == FreeBottomItem.Common) {
            if (inMode)
                commonIcon.setSelected(true);
            else
                commonIcon.setSelected(false);
        }

    }

    /**
     * Every field used by clearSelection and setInSelectorStat is assigned here, so this must run
     * before them. Both constructors call it.
     */
    protected void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this bar and the
        // findViewById calls below search inside them.
        layoutInflater.inflate(R.layout.view_bottom_bar_background_button, this, true);

        backgroundButton = findViewById(R.id.view_background_button_layout);
        extraButton = findViewById(R.id.view_extra_icon_underline);
        backgroundButton.setOnClickListener(new BackgroundClickListener());

        labelButton = findViewById(R.id.view_label_button_layout);
        labelButton.setOnClickListener(new LabelClickListener());

        commonButton = findViewById(R.id.view_common_button_layout);
        commonButton.setOnClickListener(new CommonClickListener());
        frameButton = findViewById(R.id.view_frame_button_layout);
        frameButton.setOnClickListener(new FrameClickListener());

        stickerButton = findViewById(R.id.view_sticker_button_layout);
        stickerButton.setOnClickListener(new StickerClickListener());

        // Icons are looked up apart from the button layouts because selection is shown on the
        // icon, while clicks land on the surrounding layout.
        backgroundIcon = (ImageView) findViewById(R.id.view_background_button_icon);
        frameIcon = (ImageView) findViewById(R.id.view_frame_button_icon);
        stickerIcon = (ImageView) findViewById(R.id.view_sticker_button_icon);
        commonIcon = (ImageView) findViewById(R.id.view_common_button_icon);
        labelIcon = (ImageView) findViewById(R.id.view_label_button_icon);


        LinearLayout layout = (LinearLayout) findViewById(R.id.view_bottom_bar_layout);

        // The width in dp counts every enum constant but one. With six FreeBottomItem constants, w
        // = 56 * 5 = 280, and each added constant widens the bar by 56.
        int w = 56 * (FreeBottomItem.values().length - 1);
        // If screenWidthDp reports more than w, the minimum is the full getScreenWidth value.
        // Otherwise it is w passed through dip2px: a screen of 260 gets 280 converted, so the bar
        // is wider than the screen.
        if (ScreenInfoUtil.screenWidthDp(getContext()) > w) {
            layout.setMinimumWidth(ScreenInfoUtil.getScreenWidth(getContext()));
        } else {
            layout.setMinimumWidth(ScreenInfoUtil.dip2px(getContext(), w));
        }

    }

    public interface OnFreeBottomBarItemClickListener {
        public void onFreeBottomItemClick(FreeBottomItem item);
    }

    /**
     * Filter has no button here but still counts in the width calculation in initView.
     */
    public enum FreeBottomItem {
        Filter,
        Background,
        label,
        Frame,
        Sticker,
        Common
    }

    /**
     * Each inner listener forwards one fixed item. They differ only in the constant passed.
     */
    class BackgroundClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onFreeBottomItemClick(FreeBottomItem.Background);
        }
    }

    class LabelClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onFreeBottomItemClick(FreeBottomItem.label);
        }
    }

    class CommonClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onFreeBottomItemClick(FreeBottomItem.Common);
        }
    }

    class FrameClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onFreeBottomItemClick(FreeBottomItem.Frame);
        }

    }

    class StickerClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onFreeBottomItemClick(FreeBottomItem.Sticker);
        }
    }
}
