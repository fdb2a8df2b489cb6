/*
 * Adds drag-to-reorder to GridView. A long click starts a drag by recording the position and
 * drawing the pressed cell into a bitmap. onTouchEvent then moves the item in the DragGridAdapter
 * whenever the finger enters another cell, and dispatchDraw paints the bitmap centred on the last
 * touch over the grid. dragPosition doubles as the drag flag: INVALID_POSITION means no drag.
 */
package com.galdeto.newphotovideo.videoeditor.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galdeto.newphotovideo.videoeditor.Adapter.DragGridAdapter;

/**
 * A grid whose cells can be reordered: a long press picks a cell up, a copy of it follows the
 * finger, and each cell it passes over takes its place in the adapter's list (moveItem). Lifting
 * the finger drops it there.
 */
public class DragGridView extends GridView {
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragImage;
    /**
     * Updated on every touch event, drag or not, so the floating copy is drawn where the finger
     * last was.
     */
    private float touchX, touchY;
    private final Paint dragPaint = new Paint();

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 180 of 255 draws the dragged copy at about 70% opacity.
        dragPaint.setAlpha(180);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                dragImage = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(dragImage));
                ((DragGridAdapter) getAdapter()).setHidden(false);
                invalidate();
                return true;
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        // With no drag going on, events go to GridView, so scrolling, clicks and the long press
        // itself still work.
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        DragGridAdapter adapter = (DragGridAdapter) getAdapter();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) touchX, (int) touchY);
                if (position != INVALID_POSITION && position != dragPosition) {
                    adapter.moveItem(dragPosition, position);
                    // The next moveItem starts from where the item now sits: going from cell 2
                    // over 3 to 4 calls moveItem(2, 3), then moveItem(3, 4).
                    dragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing dragPosition ends the drag and sends later events back to GridView;
                // notifyDataSetChanged makes the grid rebind its cells after the drop.
                dragPosition = INVALID_POSITION;
                dragImage = null;
                adapter.setHidden(true);
                adapter.notifyDataSetChanged();
                break;
        }
        invalidate();
        return true;
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragImage != null) {
            canvas.drawBitmap(dragImage, touchX - dragImage.getWidth() / 2f, touchY - dragImage.getHeight() / 2f, dragPaint);
        }
    }
}
