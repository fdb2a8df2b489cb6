/*
 * Inflates four seek bars and routes all of them through one SeekListener. That listener maps the
 * bar that moved to a type number and forwards its progress. The setters move bars from code, and
 * those moves are not reported because only user moves pass the fromUser check. A caller can
 * therefore load a template's values into the bars without getting its own changes echoed back.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.galdeto.newphotovideo.collagemaker.R;

/**
 * The Adjust panel of a grid collage: four bars for the outer border (type 1), the inner border
 * (type 2), the corner radius (type 3) and the rotation (type 4, 0..30 with 15 straight). Moves
 * made by the user are reported as (type, value).
 */
public class ViewTemplateAdjust extends RelativeLayout {

    public interface OnCropSeekBarChangeListener {
        void onCropSeekBarChanged(int type, int value);
    }

    /**
     * Public field set directly by the owner. While it is null, user moves are ignored.
     */
    public OnCropSeekBarChangeListener cropSeekBarChangeListener;
    private final SeekBar outerBar;
    private final SeekBar innerBar;
    private final SeekBar cornerBar;
    private final SeekBar rotationBar;

    public ViewTemplateAdjust(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_template_adjust, this, true);
        outerBar = (SeekBar) findViewById(R.id.adjust_outer_bar);
        innerBar = (SeekBar) findViewById(R.id.adjust_inner_bar);
        cornerBar = (SeekBar) findViewById(R.id.adjust_corner_bar);
        rotationBar = (SeekBar) findViewById(R.id.adjust_rotation_bar);
        // One listener serves all four bars and tells them apart by object identity.
        SeekListener listener = new SeekListener();
        outerBar.setOnSeekBarChangeListener(listener);
        innerBar.setOnSeekBarChangeListener(listener);
        cornerBar.setOnSeekBarChangeListener(listener);
        rotationBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * SeekBar clamps the value into its 0..max range, with max coming from the layout.
     */
    public void setOuterValue(int value) {
        outerBar.setProgress(value);
    }

    public void setInnerValue(int value) {
        innerBar.setProgress(value);
    }

    public void setCornerValue(int value) {
        cornerBar.setProgress(value);
    }

    public void setRotationValue(int value) {
        rotationBar.setProgress(value);
    }

    class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser || cropSeekBarChangeListener == null) {
                return;
            }
            // Any bar not matched by the first three comparisons counts as type 4, the rotation
            // bar.
            int type = seekBar == outerBar ? 1 : seekBar == innerBar ? 2 : seekBar == cornerBar ? 3 : 4;
            cropSeekBarChangeListener.onCropSeekBarChanged(type, progress);
        }

        /**
         * The start and end of a drag need no action, because every value is already forwarded as
         * it changes.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
