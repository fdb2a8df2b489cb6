// Stand-in for com.flask.colorpicker (QuadFlask's Color Picker, not served by a registry): a wheel
// of colour dots, hue by angle and saturation by distance from the white centre; a touch picks the
// nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    /**
     * Only FLOWER here; the library's enum also has CIRCLE.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<float[]> dots = new ArrayList<>();
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private float dotRadius;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        buildDots(getWidth(), getHeight());
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) {
            width = (int) (280 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        buildDots(w, h);
    }

    /** Ring i of density rings holds about 6 * i dots; each dot is {x, y, colour}. */
    private void buildDots(int w, int h) {
        dots.clear();
        float radius = Math.min(w, h) / 2f;
        dotRadius = radius / (density * 2f);
        float wheel = radius - dotRadius;
        for (int ring = 0; ring < density; ring++) {
            float fraction = ring / (float) (density - 1);
            int count = Math.max(1, ring * 6);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                float hue = (float) Math.toDegrees(angle);
                int color = Color.HSVToColor(new float[]{hue, fraction, 1f});
                dots.add(new float[]{w / 2f + (float) Math.cos(angle) * wheel * fraction,
                        h / 2f - (float) Math.sin(angle) * wheel * fraction, color});
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.DKGRAY);
        for (float[] dot : dots) {
            int color = (int) dot[2];
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(dot[0], dot[1], dotRadius * 0.9f, paint);
            if ((color | 0xff000000) == (selectedColor | 0xff000000)) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dotRadius / 3);
                paint.setColor(Color.BLACK);
                canvas.drawCircle(dot[0], dot[1], dotRadius, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] nearest = null;
        float best = Float.MAX_VALUE;
        for (float[] dot : dots) {
            float dx = dot[0] - event.getX();
            float dy = dot[1] - event.getY();
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = dot;
            }
        }
        if (nearest != null) {
            setSelectedColor((int) nearest[2]);
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
