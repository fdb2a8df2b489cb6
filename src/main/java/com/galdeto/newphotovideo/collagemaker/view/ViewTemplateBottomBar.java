/*
 * Builds a seven-button bottom bar inflated from one layout, with each button forwarding a fixed
 * TemplateBottomItem to one registered listener. initView runs from both constructors; it wires
 * the buttons, caches their icons and sets a minimum bar width derived from the enum size. Callers
 * may later narrow that width and drop the frame button with setUnShowItems, or set the height of
 * a related bar with adjustHeight. Icon selection is kept only in the ImageViews and changes only
 * through clearSelection and setInSelectorStat; clicks never alter it.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;

import java.util.List;

public class ViewTemplateBottomBar extends LinearLayout {
    /**
     * Single listener, null until set. Every click listener skips the call while it is null.
     */
    OnTemplateBottomBarItemClickListener itemClickListener;
    private View templateButton;
    private View adjustButton;
    private View labelButton;
    private View backgroundButton;
    private View frameButton;
    private View commonButton;
    private View stickerButton;
    private ImageView templateIcon;
    private ImageView labelIcon;
    private ImageView backgroundIcon;
    private ImageView frameIcon;
    private ImageView adjustIcon;
    private ImageView stickerIcon;
    private ImageView commonIcon;

    public ViewTemplateBottomBar(Context context) {
        super(context);

        initView();
    }

    public ViewTemplateBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setOnTemplateBottomBarItemClickListener(OnTemplateBottomBarItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Clears all seven icons; the listener is not called.
     */
    public void clearSelection() {
        commonIcon.setSelected(false);
        templateIcon.setSelected(false);
        adjustIcon.setSelected(false);
        backgroundIcon.setSelected(false);
        labelIcon.setSelected(false);
        stickerIcon.setSelected(false);
        frameIcon.setSelected(false);
    }

    /**
     * Sets exactly one icon's selected state to inMode. Filter and the TemplateBottomItem constant
     * have no icon, so they leave everything unchanged.
     */
    public void setInSelectorStat(TemplateBottomItem item, boolean inMode) {
        if (item == TemplateBottomItem.Template) {
            if (inMode)
                templateIcon.setSelected(true);
            else
                templateIcon.setSelected(false);
        } else if (item == TemplateBottomItem.Adjust) {
            if (inMode)
                adjustIcon.setSelected(true);
            else
                adjustIcon.setSelected(false);
        } else if (item == TemplateBottomItem.Background) {
            if (inMode)
                backgroundIcon.setSelected(true);
            else
                backgroundIcon.setSelected(false);
        } else if (item == TemplateBottomItem.label) {
            if (inMode)
                labelIcon.setSelected(true);
            else
                labelIcon.setSelected(false);
        } else if (item == TemplateBottomItem.Frame) {
            if (inMode)
                frameIcon.setSelected(true);
            else
                frameIcon.setSelected(false);
        } else if (item == TemplateBottomItem.Sticker) {
            if (inMode)
                stickerIcon.setSelected(true);
            else
                stickerIcon.setSelected(false);
        } else if (item == TemplateBottomItem.Common) {
            if (inMode)
                commonIcon.setSelected(true);
            else
                commonIcon.setSelected(false);
        }

    }

    protected void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so later findViewById calls on this view reach the
        // buttons.
        layoutInflater.inflate(R.layout.view_bottom_bar_template_button, this, true);

        templateButton = findViewById(R.id.view_template_button_layout);
        templateButton.setOnClickListener(new TemplateClickListener());
        adjustButton = findViewById(R.id.view_adjust_button_layout);
        adjustButton.setOnClickListener(new AdjustClickListener());
        backgroundButton = findViewById(R.id.view_background_button_layout);
        backgroundButton.setOnClickListener(new BackgroundClickListener());
        labelButton = findViewById(R.id.view_label_button_layout);
        labelButton.setOnClickListener(new LabelClickListener());
        commonButton = findViewById(R.id.view_common_button_layout);
        commonButton.setOnClickListener(new CommonClickListener());
        frameButton = findViewById(R.id.view_frame_button_layout);
        frameButton.setOnClickListener(new FrameClickListener());
        stickerButton = findViewById(R.id.view_sticker_button_layout);
        stickerButton.setOnClickListener(new StickerClickListener());

        templateIcon = (ImageView) findViewById(R.id.view_template_button_icon);
        backgroundIcon = (ImageView) findViewById(R.id.view_background_button_icon);
        adjustIcon = (ImageView) findViewById(R.id.view_adjust_button_icon);
        frameIcon = (ImageView) findViewById(R.id.view_frame_button_icon);
        stickerIcon = (ImageView) findViewById(R.id.view_sticker_button_icon);
        commonIcon = (ImageView) findViewById(R.id.view_common_button_icon);
        labelIcon = (ImageView) findViewById(R.id.view_label_button_icon);


        LinearLayout layout = (LinearLayout) findViewById(R.id.view_bottom_bar_layout);

        // Counts enum constants, not buttons: nine constants give w = 56 * 8 = 448. setUnShowItems
        // can later replace this minimum through adjustWidth.
        int w = 56 * (TemplateBottomItem.values().length - 1);
        // Screens wider than w by screenWidthDp get the full getScreenWidth as the minimum.
        // Narrower ones get w through dip2px, so the bar is wider than the screen.
        if (ScreenInfoUtil.screenWidthDp(getContext()) > w) {
            layout.setMinimumWidth(ScreenInfoUtil.getScreenWidth(getContext()));
        } else {
            layout.setMinimumWidth(ScreenInfoUtil.dip2px(getContext(), w));
        }
        Log.e("Bottommmmmmmmmm","...........");

    }

    /**
     * Writes 79 converted through dip2px into the height field of the related bar's current
     * LayoutParams object, rather than assigning a new params object.
     */
    @SuppressLint("WrongViewCast")
    public void adjustHeight() {
        findViewById(R.id.view_relate_bar_layout).getLayoutParams().height = ScreenInfoUtil.dip2px(getContext(), 79.0F);
    }

    /**
     * Same width rule as initView but with an explicit item count: count = 6 gives 336 to compare
     * against the screen width.
     */
    private void adjustWidth(int count) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.view_bottom_bar_layout);

        int w = 56 * count;
        if (ScreenInfoUtil.screenWidthDp(getContext()) > w) {
            layout.setMinimumWidth(ScreenInfoUtil.getScreenWidth(getContext()));
        } else {
            layout.setMinimumWidth(ScreenInfoUtil.dip2px(getContext(), w));
        }
    }

    /**
     * Subtracts the hidden items plus one from the nine constants: hiding only Frame gives 9 - (1
     * + 1) = 7, a width of 56 * 7 = 392. An empty list gives 8, the same width initView set. Only
     * Frame is actually removed from the layout; any other entry just narrows the width.
     */
    public void setUnShowItems(List<TemplateBottomItem> unshow) {
        adjustWidth(TemplateBottomItem.values().length - (unshow.size() + 1));
        for (int i = 0; i < unshow.size(); i++) {
            if (unshow.get(i) == TemplateBottomItem.Frame) {

                ((LinearLayout) findViewById(R.id.view_bottom_bar_layout)).removeView(findViewById(R.id.view_frame_button_layout));

            }
        }
    }

    /**
     * Filter and TemplateBottomItem have no button but still count in every width calculation.
     */
    public enum TemplateBottomItem {
        Template,
        Adjust,
        Filter,
        Background,
        label,
        Frame,
        Sticker,
        TemplateBottomItem,
        Common
    }

    public interface OnTemplateBottomBarItemClickListener {
        public void onTemplateItemClick(TemplateBottomItem item);
    }

    /**
     * Each click listener forwards one fixed constant, so only the seven wired constants are ever
     * sent.
     */
    class TemplateClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onTemplateItemClick(TemplateBottomItem.Template);
        }
    }

    class AdjustClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onTemplateItemClick(TemplateBottomItem.Adjust);
        }
    }

    class BackgroundClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onTemplateItemClick(TemplateBottomItem.Background);
        }
    }

    class LabelClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onTemplateItemClick(TemplateBottomItem.label);
        }
    }

    class CommonClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onTemplateItemClick(TemplateBottomItem.Common);
        }
    }

    class FrameClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onTemplateItemClick(TemplateBottomItem.Frame);
        }

    }

    class StickerClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onTemplateItemClick(TemplateBottomItem.Sticker);
        }
    }
}
