/*
 * An ImageView that can clip its image to rounded corners and stroke a border around itself. Its
 * look is set through setters; only setShowBorder redraws right away, so the others take effect on
 * the next draw. onDraw clips and draws the image first, then strokes the border outside the clip.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image cell that can show a border (the selected cell of a strip). With a circle border, the
 * image and its border get corners of the given radius; with the fillet state on, the image gets
 * corners of an eighth of its side.
 */
public class BorderImageView extends ImageView {
    private boolean showBorder;
    private int borderColor = Color.WHITE;
    /**
     * Border thickness in pixels.
     */
    private float borderWidth = 4;
    private boolean circleBorder;
    /**
     * Corner radius, used for both the clip and the border only while circleBorder is on.
     */
    private float circleRadius;
    private boolean fillet;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderImageView(Context context) {
        super(context);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /**
     * Does not invalidate; the colour shows on the next redraw.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setCircleBorder(boolean circleBorder, float radius) {
        this.circleBorder = circleBorder;
        this.circleRadius = radius;
    }

    public void setFilletState(boolean fillet) {
        this.fillet = fillet;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF box = new RectF(0, 0, getWidth(), getHeight());
        if (fillet || circleBorder) {
            Path corners = new Path();
            // circleBorder takes precedence over fillet. With fillet alone, an 80x120 view gets
            // corners of min(80, 120) / 8 = 10 px.
            float r = circleBorder ? circleRadius : Math.min(getWidth(), getHeight()) / 8f;
            corners.addRoundRect(box, r, r, Path.Direction.CW);
            // save and restore keep the clip from cutting into the border drawn afterwards.
            canvas.save();
            canvas.clipPath(corners);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // A stroke is centred on its path, so insetting by half its width keeps the whole
            // stroke inside the view. A width of 4 insets each side by 2.
            box.inset(borderWidth / 2, borderWidth / 2);
            if (circleBorder) {
                // The radius is capped at half the shorter side of the inset box, so a large
                // radius draws a circle or pill. For example, a 100x100 view with a 4 px border
                // gives a 96 px box, and a radius of 60 is cut to 48.
                float r = Math.min(circleRadius, Math.min(box.width(), box.height()) / 2);
                canvas.drawRoundRect(box, r, r, paint);
            } else {
                // Without a circle border, the border has square corners even when fillet rounds
                // the image.
                canvas.drawRect(box, paint);
            }
        }
    }
}
