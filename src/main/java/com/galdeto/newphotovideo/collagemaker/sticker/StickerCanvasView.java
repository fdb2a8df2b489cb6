package com.galdeto.newphotovideo.collagemaker.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * The sticker layer of a collage: a view that draws its stickers through a StickersRenderer and
 * passes touches on them to it. Touches that miss every sticker fall through to the views below.
 * initCanvas must run before anything else.
 */
public class StickerCanvasView extends View {
    private StickersRenderer renderer;
    private ImageTransformPanel panel;

    public StickerCanvasView(Context context) {
        super(context);
    }

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initCanvas() {
        renderer = new StickersRenderer();
        panel = new ImageTransformPanel(getContext());
        renderer.setTransformPanel(panel);
        renderer.show();
    }

    public void showCanvas() {
        renderer.show();
        invalidate();
    }

    public void setStickerCallBack(StickerStateCallback callback) {
        renderer.setStateCallback(callback);
    }

    /**
     * Places the sticker by the three matrices joined in the order given: the last one acts first
     * on the sticker's own coordinates, the first one last, in canvas space. Later moves, turns
     * and sizes go the same way, after these.
     */
    public void addSticker(Sticker sticker, Matrix first, Matrix second, Matrix third) {
        Matrix placement = new Matrix(first);
        placement.preConcat(second);
        placement.preConcat(third);
        StickerRenderable renderable = new StickerRenderable(sticker);
        renderable.concatScale(placement);
        renderer.addRenderable(renderable);
    }

    public void removeSelectedSticker() {
        renderer.deleteSelected();
        invalidate();
    }

    public void clearStickers() {
        renderer.clearRenderables();
        panel.setSelectedRenderable(null);
        invalidate();
    }

    public void clearStickerSelection() {
        renderer.clearSelection();
    }

    /** Decorations only: the collage's photos are not counted. */
    public int getStickersCount() {
        return renderer.countUnlocked();
    }

    public List<StickerRenderable> getStickers() {
        return renderer.getRenderables();
    }

    /** Shadows under the collage's photos. */
    public void setIsShowShadow(boolean showShadow) {
        for (StickerRenderable renderable : renderer.getRenderables()) {
            if (renderable.getSticker().isPhoto()) {
                renderable.getSticker().setShowShadow(showShadow);
            }
        }
    }

    /** The stickers as shown, without the selection frame, in a new bitmap of this view's size. */
    public Bitmap getResultBitmap() {
        renderer.setImageBackground(new ImageBackground(null, getWidth(), getHeight()));
        Bitmap result = renderer.exportBitmap();
        renderer.setImageBackground(null);
        return result;
    }

    public void release() {
        renderer.recycleAll();
        panel.setSelectedRenderable(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer != null) {
            // The renderer starts by clearing its canvas; a layer keeps that to the stickers.
            int layer = canvas.saveLayer(null, null);
            renderer.draw(canvas);
            canvas.restoreToCount(layer);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (renderer == null) {
            return false;
        }
        boolean handled = renderer.onTouchEvent(event);
        invalidate();
        return handled;
    }
}
