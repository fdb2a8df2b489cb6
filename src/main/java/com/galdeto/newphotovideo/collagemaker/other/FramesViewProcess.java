/*
 * Draws a frame border bitmap stretched over the view. applyFrameRes builds that bitmap from a
 * FrameBorderRes at the current viewWidth and viewHeight: an IMAGE-type resource is scaled from
 * its own bitmap, and any other type is rendered by TBorderProcess from its edge and corner paths.
 * onDraw then paints it. Callers must set viewWidth, and usually viewHeight, before applyFrameRes,
 * since the bitmap is built at those sizes. Each new resource and each reset recycles the previous
 * bitmap, so a bitmap obtained earlier from getBitmap becomes unusable.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.galdeto.newphotovideo.collagemaker.utils.BitmapUtil;

public class FramesViewProcess extends View {
    public int viewHeight;
    public int viewWidth;
    private FrameBorderRes currentRes;
    private Context context;
    private Bitmap bitmap = null;
    Matrix matrix = new Matrix();
    Paint paint = new Paint();
    private boolean resReady = false;

    public FramesViewProcess(Context context) {
        super(context);
        this.context = context;
    }

    public FramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            // A zero height is replaced by the width, so the frame is drawn as a square, for
            // example 600x600 when only viewWidth is 600.
            if (this.viewHeight == 0) {
                this.viewHeight = this.viewWidth;
            }

            // A null source rect takes the whole bitmap and scales it to fill the view box,
            // whatever the bitmap's own size.
            canvas.drawBitmap(this.bitmap, null, new Rect(0, 0, this.viewWidth, this.viewHeight), this.paint);
        }

    }

    public void applyFrameRes(FrameBorderRes res) {
        this.currentRes = res;
        // The old bitmap is recycled before any new one exists, so a null resource or a failing
        // build leaves no bitmap at all.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }

        this.bitmap = null;
        if (this.currentRes == null) {
            // A null resource clears the frame and only asks for a redraw.
            this.invalidate();
        } else {
            TBorderRes res1 = new TBorderRes(this.getContext());
            res1.setName(res.getName());
            res1.setLeftEdgePath(res.getLeftEdgePath());
            res1.setRightEdgePath(res.getRightEdgePath());
            res1.setTopEdgePath(res.getTopEdgePath());
            res1.setBottomEdgePath(res.getBottomEdgePath());
            res1.setTopLeftPath(res.getTopLeftPath());
            res1.setBottomLeftPath(res.getBottomLeftPath());
            res1.setTopRightPath(res.getTopRightPath());
            res1.setBottomRightPath(res.getBottomRightPath());
            // The null check comes before the enum comparison, so a resource without a border type
            // falls through to the path-based build.
            if (res.getBorderType() != null && res.getBorderType() == FrameBorderRes.BorderType.IMAGE) {
                Bitmap bmp_sg = res.getImageBitmap();
                this.bitmap = BitmapUtil.scaleBitmap(bmp_sg, this.viewWidth);
                // The scaler may return its input unchanged; the source is recycled only when a
                // distinct scaled copy was produced, so the displayed bitmap is never recycled
                // here.
                if (bmp_sg != this.bitmap && !bmp_sg.isRecycled()) {
                    bmp_sg.recycle();
                }
            } else {
                this.bitmap = TBorderProcess.createBorderBitmap(this.context, this.viewWidth, this.viewHeight, res1, null);
            }


            this.resReady = true;
            this.invalidate();
        }
    }

    public FrameBorderRes getCurrentRes() {
        return this.currentRes;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Unlike applyFrameRes, this does not call invalidate, so the old frame stays on screen until
     * something else triggers a redraw.
     */
    public void reset() {
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }

        this.bitmap = null;
        this.currentRes = null;
    }
}
