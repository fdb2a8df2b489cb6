/*
 * Builds a tab bar from the common_bar_new layout, wires four tabs to one listener through
 * TabClickListener instances that each carry a fixed index, and sizes the tabs from the screen
 * width at construction. It also lets callers set the blur image and show or hide the add
 * indicator.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;

/**
 * Bar of tabs. The tabs with indexes 0, 1, 3 and 4 get click handlers here, and that index is
 * the value onCommonClicked receives.
 */
public class CommonBarView extends RelativeLayout {
    /**
     * Public and read at click time, so it can be swapped at any moment; a null listener makes
     * every tab tap a no-op.
     */
    public OnCommonClickedListener clickListener;
    private IgnoreRecycleImageView blurImageView;
    private View imgAddView;
    private View tabFive;
    private View tabFour;
    private View tabOne;

    public interface OnCommonClickedListener {
        void onCommonClicked(int index);
    }

    /**
     * One instance per tab, each capturing its index when created in initView.
     */
    class TabClickListener implements OnClickListener {
        final int tabIndex;

        TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        public void onClick(View view) {
            if (CommonBarView.this.clickListener != null) {
                CommonBarView.this.clickListener.onCommonClicked(this.tabIndex);
            }
        }
    }

    public CommonBarView(Context context) {
        super(context);
        initView(context);
    }

    public CommonBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public void setOnCommonClickedListener(OnCommonClickedListener onCommonClickedListener) {
        this.clickListener = onCommonClickedListener;
    }

    @SuppressLint({"WrongViewCast"})
    private void initView(Context context) {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_bar_new, this, true);
        this.tabOne = findViewById(R.id.tabOne);
        setTabClickListener(this.tabOne, 0);
        // The ratio tab: the editors handle index 1 as the next aspect ratio.
        setTabClickListener(findViewById(R.id.tabTwo), 1);
        this.tabFour = findViewById(R.id.tabFour);
        setTabClickListener(this.tabFour, 3);
        this.tabFive = findViewById(R.id.tabFive);
        setTabClickListener(this.tabFive, 4);
        this.blurImageView = (IgnoreRecycleImageView) findViewById(R.id.imgBlur);
        this.imgAddView = findViewById(R.id.imgAdd);
        // fit seven tabs on wide screens, otherwise about five and a half
        int tabWidth;
        // Worked example at density 3 on a 1080 px screen: 65 dp is 195 px, times 7 is 1365, and
        // 1080 is not greater than that, so tabWidth is 1080 / 5.5 truncated to 196.
        if (ScreenInfoUtil.getScreenWidth(context) > ScreenInfoUtil.dip2px(context, 65.0f) * 7) {
            tabWidth = ScreenInfoUtil.getScreenWidth(context) / 7;
        } else {
            tabWidth = (int) (((float) ScreenInfoUtil.getScreenWidth(context)) / 5.5f);
        }
        // Tabs narrower than 40 dp are widened to 45 dp rather than 40; the 196 px example is
        // above the 120 px limit, so it stays 196 and the container below becomes 196 * 7 = 1372
        // px.
        int width = tabWidth < ScreenInfoUtil.dip2px(context, 40.0f) ? ScreenInfoUtil.dip2px(context, 45.0f) : tabWidth;
        // The container is always seven widths wide although only four tabs are resized here;
        // these params change before the first layout pass, so they take effect when the bar is
        // first laid out.
        findViewById(R.id.tabContainer).getLayoutParams().width = width * 7;
        findViewById(R.id.tabFour).getLayoutParams().width = width;
        findViewById(R.id.tabFive).getLayoutParams().width = width;
        findViewById(R.id.tabOne).getLayoutParams().width = width;
        findViewById(R.id.tabTwo).getLayoutParams().width = width;
    }

    private void setTabClickListener(View view, int index) {
        view.setOnClickListener(new TabClickListener(index));
    }

    public void setBlurImage(Bitmap bitmap) {
        this.blurImageView.setImageBitmap(bitmap);
    }

    /**
     * false uses GONE, so the add view stops taking up space instead of only being hidden.
     */
    public void setImgAddVisible(boolean z) {
        if (z) {
            this.imgAddView.setVisibility(View.VISIBLE);
        } else {
            this.imgAddView.setVisibility(View.GONE);
        }
    }
}
