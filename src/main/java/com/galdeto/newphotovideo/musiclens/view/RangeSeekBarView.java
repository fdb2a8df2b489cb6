/*
 * Draws a two-thumb range bar and turns drags into thumb values from 0 to 100. onTouchEvent picks
 * a thumb on ACTION_DOWN and keeps it in currentThumb, moves it on each ACTION_MOVE and lets it go
 * on ACTION_UP, calling every listener with onSeekStart, onSeek and onSeekEnd in that order.
 * valueToX and xToValue convert between values and pixels, and onDraw uses the same mapping, so a
 * moved thumb appears at the redraw that setThumbValue requests.
 */
package com.galdeto.newphotovideo.musiclens.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galdeto.newphotovideo.musiclens.interfaces.OnRangeSeekBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar with two thumbs, 0 for the start and 1 for the end, each holding a value from 0 to 100.
 * Dragging moves the thumb nearest to the touch, or where they meet the one on the touch's side;
 * the start stays at or before the end.
 */
public class RangeSeekBarView extends View {
    private final float[] thumbValues = {0, 100};
    private final List<OnRangeSeekBarListener> listeners = new ArrayList<>();
    private final Paint barPaint = new Paint();
    private final Paint rangePaint = new Paint();
    private final Paint thumbPaint = new Paint();
    private final float thumbWidth;
    /**
     * -1 while no drag is running; otherwise the index in thumbValues of the dragged thumb.
     */
    private int currentThumb = -1;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each thumb is 16 dp wide, and the same width is left free at both ends of the bar so the
        // thumbs fit inside the view.
        thumbWidth = 16 * getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.DKGRAY);
        rangePaint.setColor(Color.parseColor("#80FFC107"));
        thumbPaint.setColor(Color.parseColor("#FFC107"));
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        listeners.add(listener);
    }

    public float getThumbValue(int index) {
        return thumbValues[index];
    }

    public void setThumbValue(int index, float value) {
        // Clamps only to 0..100; keeping the start at or before the end is left to onTouchEvent.
        thumbValues[index] = Math.max(0, Math.min(100, value));
        invalidate();
    }

    private float valueToX(float value) {
        // Maps 0..100 onto the bar between its two end margins: with a width of 232 px and a thumb
        // width of 16 px, 50 gives 16 + 50 * 200 / 100 = 116.
        return thumbWidth + value * (getWidth() - 2 * thumbWidth) / 100f;
    }

    private float xToValue(float x) {
        float usable = getWidth() - 2 * thumbWidth;
        // Inverse of valueToX, clamped to 0..100; a view no wider than two thumbs gives 0 rather
        // than dividing by zero or by a negative width.
        return usable <= 0 ? 0 : Math.max(0, Math.min(100, (x - thumbWidth) * 100f / usable));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = valueToX(thumbValues[0]);
        float end = valueToX(thumbValues[1]);
        canvas.drawRect(thumbWidth, 0, getWidth() - thumbWidth, getHeight(), barPaint);
        canvas.drawRect(start, 0, end, getHeight(), rangePaint);
        // The start thumb is drawn left of its point and the end thumb right of its point, so
        // thumbs that meet sit side by side and do not overlap.
        canvas.drawRect(start - thumbWidth, 0, start, getHeight(), thumbPaint);
        canvas.drawRect(end, 0, end + thumbWidth, getHeight(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = xToValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Equal distances go to the start thumb.
                currentThumb = Math.abs(value - thumbValues[0]) <= Math.abs(value - thumbValues[1]) ? 0 : 1;
                if (thumbValues[0] == thumbValues[1]) {
                    // Met thumbs part on the touch's side; the end thumb, unless it stands at 100.
                    currentThumb = value < thumbValues[0] || thumbValues[0] == 100 ? 0 : 1;
                }
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onSeekStart(this, currentThumb, thumbValues[currentThumb]);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (currentThumb < 0) {
                    return false;
                }
                // Kept in a local because ACTION_UP clears currentThumb before onSeekEnd is
                // called.
                int thumb = currentThumb;
                // Stops the dragged thumb at the other thumb: with the start at 20 and the end at
                // 60, dragging the start to 75 leaves it at 60.
                value = thumb == 0 ? Math.min(value, thumbValues[1]) : Math.max(value, thumbValues[0]);
                setThumbValue(thumb, value);
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onSeek(this, thumb, value);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    currentThumb = -1;
                    for (OnRangeSeekBarListener listener : listeners) {
                        listener.onSeekEnd(this, thumb, value);
                    }
                }
                return true;
            default:
                // Any other action, cancel included, drops the drag without calling onSeekEnd.
                currentThumb = -1;
                return false;
        }
    }
}
