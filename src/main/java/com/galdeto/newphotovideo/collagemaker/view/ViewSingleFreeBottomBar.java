/*
 * Builds a five-button bottom bar that reuses the free-layout bar's view ids but reports image
 * adjustment items, turning taps into FreeBottomItem values for one registered listener. initView
 * runs from both constructors; it inflates the layout, attaches one click listener per button
 * layout, caches the icons and sets a minimum width from the screen. Ids and items do not share
 * names: the background-button layout reports Brightness and the common-button layout reports
 * Tint. Icon selection lives only in the ImageViews and changes only through clearSelection and
 * setInSelectorStat.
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

public class ViewSingleFreeBottomBar extends LinearLayout {
    /**
     * Null until set; every click listener ignores clicks that arrive before then.
     */
    OnFreeBottomBarItemClickListener itemClickListener;
    private View labelButton;
    private View extraButton;
    private View tintButton;
    private View stickerButton;
    private View brightnessButton;
    private View frameButton;
    private ImageView labelIcon;
    private ImageView frameIcon;
    private ImageView contrastIcon;
    private ImageView stickerIcon;
    private ImageView brightnessIcon;
    private int defaultCount = 5;

    public ViewSingleFreeBottomBar(Context context) {
        super(context);

        initView();
    }

    public ViewSingleFreeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setOnFreeBottomBarItemClickListener(OnFreeBottomBarItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Unselects all five cached icons without notifying the listener.
     */
    public void clearSelection() {
        brightnessIcon.setSelected(false);
        labelIcon.setSelected(false);
        frameIcon.setSelected(false);
        stickerIcon.setSelected(false);
        contrastIcon.setSelected(false);
    }

    /**
     * Several items share an icon: Tint and Contrast both drive contrastIcon, and Saturation
     * drives stickerIcon just as Sticker does. Filter and sarpness match no branch and leave every
     * icon unchanged.
     */
    public void setInSelectorStat(FreeBottomItem item, boolean inMode) {
        if (item == FreeBottomItem.Brightness) {
            if (inMode)
                brightnessIcon.setSelected(true);
            else
                brightnessIcon.setSelected(false);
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
        } else if (item == FreeBottomItem.Tint) {
            if (inMode)
                contrastIcon.setSelected(true);
            else
                contrastIcon.setSelected(false);
        } else if (item == FreeBottomItem.Saturation) {
            if (inMode)
                stickerIcon.setSelected(true);
            else
                stickerIcon.setSelected(false);
        } else if (item == FreeBottomItem.Saturation) {
            if (inMode)
                stickerIcon.setSelected(true);
            else
                stickerIcon.setSelected(false);
        } else if (item == FreeBottomItem.Contrast) {
            if (inMode)
                contrastIcon.setSelected(true);
            else
                contrastIcon.setSelected(false);
        }

    }

    protected void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view, so the lookups below find the inflated children.
        layoutInflater.inflate(R.layout.view_single_bottom_bar_background_button, this, true);

        brightnessButton = findViewById(R.id.view_background_button_layout);
        extraButton = findViewById(R.id.view_extra_icon_underline);
        brightnessButton.setOnClickListener(new BrightnessClickListener());

        labelButton = findViewById(R.id.view_label_button_layout);
        labelButton.setOnClickListener(new LabelClickListener());

        // The common-button slot reports Tint; its icon is cached as contrastIcon below.
        tintButton = findViewById(R.id.view_common_button_layout);
        tintButton.setOnClickListener(new TintClickListener());
        frameButton = findViewById(R.id.view_frame_button_layout);
        frameButton.setOnClickListener(new FrameClickListener());

        stickerButton = findViewById(R.id.view_sticker_button_layout);
        stickerButton.setOnClickListener(new StickerClickListener());

        brightnessIcon = (ImageView) findViewById(R.id.view_background_button_icon);
        frameIcon = (ImageView) findViewById(R.id.view_frame_button_icon);
        stickerIcon = (ImageView) findViewById(R.id.view_sticker_button_icon);
        contrastIcon = (ImageView) findViewById(R.id.view_common_button_icon);
        labelIcon = (ImageView) findViewById(R.id.view_label_button_icon);

        LinearLayout layout = (LinearLayout) findViewById(R.id.view_bottom_bar_layout);

        // The width counts enum constants, not buttons: nine constants give w = 56 * 8 = 448. Each
        // new constant widens the bar by 56.
        int w = 56 * (FreeBottomItem.values().length - 1);
        // A screen wider than 448 by screenWidthDp gets the full getScreenWidth minimum. A
        // narrower one, say 360, gets 448 passed through dip2px, so the bar exceeds the screen
        // width.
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
     * The click listeners in this class only ever send Brightness, Tint, Frame, Sticker and label.
     */
    public enum FreeBottomItem {
        Filter,
        Brightness,
        Contrast,
        Tint,
        Saturation,
        sarpness,
        Frame,
        Sticker,
        label
    }

    /**
     * Each click listener forwards one fixed constant and does nothing when no listener is
     * registered.
     */
    class BrightnessClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onFreeBottomItemClick(FreeBottomItem.Brightness);
        }
    }

    class LabelClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onFreeBottomItemClick(FreeBottomItem.label);
        }
    }

    class TintClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onFreeBottomItemClick(FreeBottomItem.Tint);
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
