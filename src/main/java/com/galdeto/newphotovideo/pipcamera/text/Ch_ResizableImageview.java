/*
 * Draws a sticker scaled to fit its box and, while selected, a white frame around the box.
 * setComponentInfo places it from a Ch_ComponentInfo. A finger going down turns the frame on, and
 * only setBorderVisibility turns it off again; applySeekProgress sets the opacity.
 */
package com.galdeto.newphotovideo.pipcamera.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A sticker on the photo. Its border shows that it is selected; touching it selects it.
 */
public class Ch_ResizableImageview extends ImageView {
    private final Paint borderPaint = new Paint();
    private boolean borderVisible;

    public Ch_ResizableImageview(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // The frame is 2 dp wide; at density 3 that is a 6 px line.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the info's drawable at posX/posY with its size and rotation.
     */
    public void setComponentInfo(Ch_ComponentInfo info) {
        setImageResource(info.getResId());
        setLayoutParams(new RelativeLayout.LayoutParams(info.getWidth(), info.getHeight()));
        setX(info.getPosX());
        setY(info.getPosY());
        setRotation(info.getRotation());
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        // Redraws at once so that onDraw adds or drops the frame.
        invalidate();
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    /**
     * The side seek bar sets the sticker's opacity, 0 to 100.
     */
    public void applySeekProgress(int progress) {
        // Maps 0 to 100 onto View alpha 0 to 1, so 50 gives 0.5.
        setAlpha(progress / 100f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event goes to the view first. The frame is then shown whatever that returned, and
        // the result is passed back unchanged.
        boolean handled = super.dispatchTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setBorderVisibility(true);
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            // Drawn after the image, so the frame sits on top of it.
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }
}
