package com.galdeto.newphotovideo.pipcamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

/**
 * ImageView that keeps its own bitmap reference and two sets of corner points. Drawing is left to
 * ImageView.
 */
public class CustomView extends ImageView {
    private Paint borderPaint;
    private Paint textPaint;

    private Point point;

    Bitmap bitmap;

    /**
     * Eight floats, as four x,y pairs: top-left, top-right, bottom-left, bottom-right.
     */
    private float[] srcPoints = new float[8]; // Source image points
    private float[] dstPoints = new float[8]; // Destination points for drawn area
    private final Matrix transformMatrix = new Matrix(); // Matrix for transformations
    private final Matrix inverseMatrix = new Matrix();

    public CustomView(Context context) {
        super(context);
        init();
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        borderPaint = new Paint();
        borderPaint.setColor(Color.RED);  // Set the color of the border
        borderPaint.setStrokeWidth(15);  // Set the width of the border
        borderPaint.setStyle(Paint.Style.STROKE);  // Draw only the outline

        point = new Point();

        textPaint = new Paint();
        borderPaint.setStrokeWidth(15);
        borderPaint.setColor(Color.RED);
        textPaint.setTextSize(30);

        // Example source and destination points (in pixels)
        srcPoints = new float[] {
                248.76965f, 255.58563f,  // Top-left corner
                444.58835f, 340.5413f,  // Top-right corner
                219.79648f, 705.3513f,  // Bottom-left corner
                447.58856f, 726.3404f  // Bottom-right corner
        };

        // Same layout as srcPoints, one pair per matching corner.
        dstPoints = new float[] {
                649.3987f, 414.50287f,  // Top-left corner
                931.1378f, 404.50806f,  // Top-right corner
                656.3922f, 745.33057f,  // Bottom-left corner
                971.1008f, 735.3357f  // Bottom-right corner
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs on every draw. Point's fields start at 0.
        Log.i("CustomViewTest", "X " + point.x + " Y " + point.y);

        Bitmap current = this.bitmap;
    }

    /**
     * Stores the bitmap without calling super, so ImageView never shows it as its drawable.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        invalidate();
    }

    class Point {
        float x, y;
    }
}
