/*
 * Draws a round checkbox with one Paint and one Path, reused on every draw, and keeps its state in
 * a single boolean. Taps reach toggle through the click listener, and toggle calls setChecked.
 * setChecked is the one place the state changes, so a redraw and the listener call follow each
 * real change.
 */
package com.galdeto.newphotovideo.statusserver.extras;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round checkbox drawn by hand: a white ring when unchecked, a filled blue disc with a white
 * tick when checked. A tap toggles it. The listener hears every change of state, whether it came
 * from a tap or from setChecked.
 */
public class SmoothCheckBox extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private static final int CHECKED_COLOR = Color.rgb(0x1E, 0x88, 0xE5);

    private boolean checked;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again returns here, so the listener is not called and no
        // redraw is queued; a tap always flips the value, so it always gets past.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The circle fits the shorter side, inset by 2px: in a 48x60 view, size is 48, the centre
        // is (24, 30) and r is 22.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - 2;
        // The stroke is 1/12 of the size (4px at 48) and serves both the white ring and the tick.
        paint.setStrokeWidth(size / 12f);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(CHECKED_COLOR);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            tick.reset();
            // With r 22 at (24, 30) the tick runs from (13, 30) down to (21.25, 37.33), then up to
            // (35, 22.67): half a radius left, an eighth left and a third below, half right and a
            // third above.
            tick.moveTo(cx - r / 2, cy);
            tick.lineTo(cx - r / 8, cy + r / 3);
            tick.lineTo(cx + r / 2, cy - r / 3);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            // Unchecked, the disc is black at alpha 0x66 (40%), and the white ring is stroked over
            // it at the same radius.
            paint.setColor(Color.argb(0x66, 0, 0, 0));
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
