package com.galdeto.newphotovideo.collagemaker.dailog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.galdeto.newphotovideo.collagemaker.other.SysColors;

/**
 * Picks a two-colour gradient: the view shows it from left to right; a tap on either half gives
 * that end the next system colour. resetColors goes back to the colours it was made with.
 */
public class ColorGradientDialogView extends View {
    private final int[] initialColors;
    private final int[] colors;
    private final int[] picks = new int[2];

    public ColorGradientDialogView(Context context, int[] colors) {
        super(context);
        this.initialColors = colors.clone();
        this.colors = colors.clone();
        setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
    }

    public GradientDrawable getGradientDrawable() {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors.clone());
    }

    public void resetColors() {
        System.arraycopy(initialColors, 0, colors, 0, colors.length);
        picks[0] = 0;
        picks[1] = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int end = event.getX() < getWidth() / 2f ? 0 : colors.length - 1;
            colors[end] = SysColors.getColor(picks[end == 0 ? 0 : 1]++ % SysColors.count);
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        GradientDrawable preview = getGradientDrawable();
        preview.setBounds(0, 0, getWidth(), getHeight());
        preview.draw(canvas);
    }
}
