/*
 * Wraps two seek bars, one for shadow color and one for shadow strength, and relays their
 * movements to an OnCropSeekBarChangeListener as a type code plus a progress value. The setters
 * push caller values into both the cached ints and the bars. The shared inner listener copies
 * changes back into the same ints once a drag has begun.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.galdeto.newphotovideo.collagemaker.R;

public class ViewShadowBar extends RelativeLayout {

    static String TAG = "ViewShadowBarView";
    /**
     * Receives type 1 for the color bar and type 2 for the shadow bar; no other codes are sent.
     */
    public OnCropSeekBarChangeListener cropListener;
    int minProgress = 1;
    private View resizeLayout;
    private SeekBar shadowColorBar;
    private SeekBar shadowBar;
    /**
     * Shared by both bars and only ever set to true. Once either bar has been touched, later
     * changes from either bar are reported, including those caused by the setters below, since
     * fromUser is not checked.
     */
    private boolean isTracking = false;
    int shadowColorValue = 0;
    int shadowValue = 10;

    public ViewShadowBar(Context context) {
        super(context);
        initView(context);
    }

    public ViewShadowBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_bottom_bar_shadow_button, this, true);
        resizeLayout = findViewById(R.id.crop_function_layout);
        resizeLayout.setOnClickListener(new ResizeClickListener());
        shadowColorBar = (SeekBar) findViewById(R.id.shadow_color_bar);
        shadowColorBar.setOnSeekBarChangeListener(new OnSeekBarCornerChangeListener());

        shadowBar = (SeekBar) findViewById(R.id.shadow_bar);
        shadowBar.setOnSeekBarChangeListener(new OnSeekBarCornerChangeListener());

    }

    /**
     * Stores progress first, then moves the bar. SeekBar fires onProgressChanged only when the
     * value actually changes, and that callback forwards it only after a drag has started.
     */
    public void setShadowColorValue(int progress) {
        this.shadowColorValue = progress;
        shadowColorBar.setProgress(progress);
    }

    public void setShadowValue(int progress) {
        this.shadowValue = progress;
        shadowBar.setProgress(progress);
    }

    /**
     * Affects the shadow bar only; the color bar keeps its enabled state.
     */
    public void setEnable(Boolean enable) {
        shadowBar.setEnabled(enable);


    }

    public void setOnSeekBarChangeListener(OnCropSeekBarChangeListener listener) {
        cropListener = listener;
    }

    public static interface OnCropSeekBarChangeListener {

        public void onCropValueChanged(int type, int value);

    }

    class ResizeClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {

            Log.v(TAG, "resize_function_layout");

        }

    }

    class OnSeekBarCornerChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes are only reported once the user has started dragging a bar
            if (cropListener != null && isTracking) {
                // Both bars use instances of this same listener class, so the bar is identified by
                // reference.
                if (seekBar == shadowColorBar) {
                    cropListener.onCropValueChanged(1, progress);
                    shadowColorValue = progress;
                } else if (seekBar == shadowBar) {
                    cropListener.onCropValueChanged(2, progress);
                    shadowValue = progress;
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isTracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }
}
