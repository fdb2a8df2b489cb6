/*
 * Keeps an ordered list of StickerRenderables on top of an optional ImageBackground. It draws them
 * first to last and hit-tests them last to first, so the last entry is the top-most sticker.
 * Touches go through onTouchEvent, which checks the transform panel's handles, updates the
 * selection, then feeds the GestureDetector and the panel. setTransformPanel must run before
 * onTouchEvent or any selection method, because they all dereference the panel. Show must be
 * called before draw paints anything. The renderables list is shared with the drawing thread, so
 * changes to it lock on the list.
 */
package com.galdeto.newphotovideo.collagemaker.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

public class StickersRenderer {
    /**
     * Set by onTouchEvent, but deleteSelected, getSelectedSticker and setSelectedSize read the
     * panel's selection instead of this field.
     */
    StickerRenderable selectedRenderable;
    private boolean visible;
    private List<StickerRenderable> renderables = new LinkedList<>();
    private ImageBackground imageBackground;
    private BitmapDrawable backgroundDrawable;
    private GestureDetector gestureDetector;
    private ImageTransformPanel transformPanel;
    private StickerStateCallback stateCallback;

    public StickersRenderer() {
    }

    public void addRenderable(StickerRenderable stickerRenderable) {
        synchronized (renderables) {
            renderables.add(stickerRenderable);
        }
    }

    public List<StickerRenderable> getRenderables() {
        return this.renderables;
    }

    public void removeRenderable(StickerRenderable stickerRenderable) {
        synchronized (renderables) {
            renderables.remove(stickerRenderable);
        }
    }

    /**
     * Only stickers whose isLocked() is true are changed; the others are skipped. setAllAlpha and
     * recycleAll use the same filter.
     */
    public void setAllFlipped(boolean isFlipped) {
        if (renderables != null) {
            synchronized (renderables) {
                if (renderables.size() > 0) {
                    for (int i = 0; i < renderables.size(); i++) {
                        StickerRenderable renderable = (StickerRenderable) this.renderables
                                .get(i);
                        if (!renderable.getSticker().isLocked())
                            continue;
                        renderable.getSticker().setFlipped(isFlipped);
                    }
                }
            }
        }
    }

    public void setAllAlpha(boolean b, int alpha) {
        if (this.renderables != null) {
            synchronized (this.renderables) {
                if (this.renderables.size() > 0) {
                    for (int i = 0; i < this.renderables.size(); i++) {
                        StickerRenderable renderable = this.renderables.get(i);
                        if (!renderable.getSticker().isLocked())
                            continue;
                        renderable.getSticker().setAlpha(b, alpha);
                    }
                }
            }
        }
    }

    public void show() {
        synchronized (this) {
            visible = true;
        }
    }

    public void hide() {
        synchronized (this) {
            visible = false;
        }
    }

    public void recycleAll() {
        if (this.renderables != null) {
            synchronized (this.renderables) {
                if (this.renderables.size() > 0) {
                    for (int i = 0; i < this.renderables.size(); i++) {
                        StickerRenderable renderable = this.renderables.get(i);
                        if (!renderable.getSticker().isLocked())
                            continue;
                        renderable.getSticker().recycle();
                    }
                }
                // The list is emptied even for the skipped stickers, so they leave the renderer
                // without having been recycled.
                this.renderables.clear();
            }
        }
    }

    public void clearRenderables() {
        synchronized (this.renderables) {
            this.renderables.clear();
        }
    }

    public int getRenderableCount() {
        return this.renderables.size();
    }

    /**
     * Counts the opposite set to the bulk methods above, namely stickers whose isLocked() is
     * false, and reads the list without taking its lock.
     */
    public int countUnlocked() {
        int j = 0;
        if ((this.renderables != null) && (this.renderables.size() > 0))
            for (int k = 0; k < this.renderables.size(); k++) {
                if ((this.renderables.get(k)).getSticker().isLocked())
                    continue;
                j++;
            }
        return j;
    }

    public void setImageBackground(ImageBackground paramImageBackground) {
        this.imageBackground = paramImageBackground;
    }

    public void setBackgroundDrawable(BitmapDrawable paramBitmapDrawable) {
        this.backgroundDrawable = paramBitmapDrawable;
    }

    public void setTransformPanel(ImageTransformPanel paramImageTransformPanel) {
        this.transformPanel = paramImageTransformPanel;
        // The detector is built only once, using the first panel's context; later panels reuse it.
        if (this.gestureDetector == null)
            this.gestureDetector = new GestureDetector(
                    this.transformPanel.getContext(), new GestureListener());
    }

    public void deleteSelected() {
        StickerRenderable localStickerRenderable = this.transformPanel.getSelectedRenderable();
        if (localStickerRenderable != null) {
            synchronized (this.renderables) {
                this.renderables.remove(localStickerRenderable);
            }
            this.transformPanel.setSelectedRenderable(null);
        }
    }

    public Sticker getSelectedSticker() {
        StickerRenderable localStickerRenderable = this.transformPanel.getSelectedRenderable();
        if (localStickerRenderable != null)
            return localStickerRenderable.getSticker();
        return null;
    }

    /**
     * Clears only the panel's selected flag; the panel keeps its selected renderable.
     */
    public void clearSelection() {
        if (this.transformPanel != null) {
            this.transformPanel.selected = false;
        }
    }

    /**
     * Fixed-size stickers ignore the new size; this changes the renderable's size, which
     * computeMatrix uses as the centre of its transforms.
     */
    public void setSelectedSize(int paramInt1, int paramInt2) {
        StickerRenderable localStickerRenderable = this.transformPanel.getSelectedRenderable();
        if ((localStickerRenderable != null)
                && (!localStickerRenderable.getSticker().isFixedSize())) {
            localStickerRenderable.width = paramInt1;
            localStickerRenderable.height = paramInt2;
        }
    }

    public StickerRenderable findStickerAt(float x, float y) {
        // Walks from the end of the list, so the sticker drawn last wins; for example, with [A, B]
        // overlapping at the touch, B is returned. Hidden renderables are ignored.
        for (int i = -1 + getRenderableCount(); i >= 0; i--) {
            StickerRenderable localStickerRenderable = this.renderables
                    .get(i);
            if ((localStickerRenderable.visible)
                    && (localStickerRenderable.containsPoint(x,
                    y)))
                return localStickerRenderable;
        }
        return null;
    }

    public StickerRenderable selectStickerAt(float x,
                                             float y) {
        for (int i = -1 + getRenderableCount(); i >= 0; i--) {
            StickerRenderable localStickerRenderable = this.renderables
                    .get(i);
            if ((localStickerRenderable.visible)
                    && (localStickerRenderable.containsPoint(x,
                    y))) {
                if (this.stateCallback == null)
                    return localStickerRenderable;
                this.stateCallback.onStickerTapped(localStickerRenderable
                        .getSticker());
                return localStickerRenderable;
            }
        }
        return null;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN, the only time the selection is reconsidered; later moves of the
        // same gesture keep the selection made here.
        if (event.getAction() == 0) {
            // A touch on a transform handle goes to the panel alone and skips the gesture
            // detector, so no tap or down callback fires for it.
            if (this.transformPanel.isOnTransformHandle((int) event.getX(), (int) event.getY()))
                return this.transformPanel.onTouchEvent(event);
            if (this.transformPanel.isOnControlHandle((int) event.getX(),
                    (int) event.getY())) {
                if (this.stateCallback != null)
                    this.stateCallback.onControlTouched();
                return this.transformPanel.onTouchEvent(event);
            }
            StickerRenderable localStickerRenderable = findStickerAt(
                    event.getX(), event.getY());
            if (localStickerRenderable != null) {
                this.transformPanel.selected = true;
                this.selectedRenderable = localStickerRenderable;
                this.transformPanel.setSelectedRenderable(localStickerRenderable);
            } else {
                // On an empty spot the selection is dropped; GestureListener.onDown also reports
                // onBlankTouched for this same touch.
                this.transformPanel.setSelectedRenderable(null);
                this.selectedRenderable = null;
                if (this.stateCallback != null) {
                    this.stateCallback.onBlankTouched();
                }
            }
        }
        // Every event that reaches this point goes to the gesture detector first and then to the
        // panel, whose result is returned.
        if (this.gestureDetector != null)
            this.gestureDetector.onTouchEvent(event);
        return this.transformPanel.onTouchEvent(event);
    }

    public void draw(Canvas canvas) {
        // The canvas is cleared to transparent on every draw, so the result depends only on what
        // is drawn below.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (this.visible) {
            if (this.imageBackground != null)
                this.imageBackground.draw(canvas);
            synchronized (this.renderables) {
                // Stickers are drawn in list order, so later entries cover earlier ones, which
                // matches the back-to-front order of the hit tests.
                if (this.renderables != null)
                    for (int i = 0; i < this.renderables.size(); i++) {
                        ((StickerRenderable) this.renderables.get(i))
                                .draw(canvas);
                    }
            }
            if (this.transformPanel != null)
                this.transformPanel.draw(canvas);
            // Drawn last, so this drawable sits on top of the stickers and the transform panel.
            if (this.backgroundDrawable != null)
                this.backgroundDrawable.draw(canvas);
        }
    }

    public void setBackgroundSize(int width, int height) {
        if (this.imageBackground != null) {
            this.imageBackground.setWidth(width);
            this.imageBackground.setHeight(height);
        }
    }

    public Bitmap exportBitmap() {
        // Clears the panel's selected flag before drawing the export; the flag is not set back
        // afterwards.
        if ((this.transformPanel != null) && (this.transformPanel.selected)) {
            this.transformPanel.selected = false;
        }
        int bitmapWidth = this.imageBackground.getBitmapWidth();
        int bitmapHeight = this.imageBackground.getBitmapHeight();
        // Converts view coordinates to bitmap pixels; for example, a 2000×1000 bitmap shown at
        // 1000×500 gives a scale of 2 on both axes, so the on-screen layout is reproduced at full
        // resolution.
        float scaleX = (float) bitmapWidth / this.imageBackground.getWidth();
        float scaleY = (float) bitmapHeight / this.imageBackground.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(bitmap);
        localCanvas.scale(scaleX, scaleY);
        // Goes through the normal draw, so a hidden renderer exports a fully transparent bitmap;
        // this method needs a non-null imageBackground.
        draw(localCanvas);
        return bitmap;
    }

    public void setStateCallback(StickerStateCallback callback) {
        this.stateCallback = callback;
    }

    public StickerRenderable getSelectedRenderable() {
        return this.selectedRenderable;
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent event) {
            StickerRenderable localStickerRenderable = findStickerAt(
                    event.getX(), event.getY());
            if (localStickerRenderable != null) {
                if (stateCallback != null)
                    stateCallback.onStickerTouched(localStickerRenderable
                            .getSticker());
            } else if (stateCallback != null) {
                stateCallback.onBlankTouched();
            }
            // Returning false does not change routing, because onTouchEvent ignores the detector's
            // return value.
            return false;
        }

        @Override
        public boolean onFling(MotionEvent paramMotionEvent1,
                               MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent paramMotionEvent) {
        }

        @Override
        public boolean onScroll(MotionEvent paramMotionEvent1,
                                MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent paramMotionEvent) {
        }

        @Override
        public boolean onDoubleTap(MotionEvent paramMotionEvent) {
            if (StickersRenderer.this.stateCallback != null) {
                StickersRenderer.this.stateCallback
                        .onDoubleTapped();
            }
            return false;
        }

        // Moves the tapped sticker to the top of the drawing order.
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            StickerRenderable localStickerRenderable = selectStickerAt(
                    e.getX(), e.getY());
            if (localStickerRenderable != null) {
                // Removing and then adding again puts the sticker at the end of the list, so it is
                // drawn last and is found first by later hit tests.
                removeRenderable(localStickerRenderable);
                addRenderable(localStickerRenderable);
            }
            return true;
        }
    }
}
