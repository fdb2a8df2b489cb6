/*
 * Stacks an ImageView and a Ch_CropOverlayView and keeps the overlay informed of where the bitmap
 * is drawn. Each layout passes the bitmap's on-screen rectangle to the overlay, and
 * getCroppedImage maps the window from view pixels back to bitmap pixels through that same
 * rectangle.
 */
package com.galdeto.newphotovideo.pipcamera.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a bitmap, scaled down to fit and centred, under a crop window.
 */
public class Ch_CropImageView extends FrameLayout {
    private final ImageView imageView;
    private final Ch_CropOverlayView overlayView;
    private Bitmap bitmap;

    public Ch_CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // CENTER_INSIDE shrinks a large bitmap to fit but never enlarges a small one.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Because it is added last, the overlay draws above the image and receives touches first.
        overlayView = new Ch_CropOverlayView(context);
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout runs often; setBitmapRect ignores an unchanged rectangle, so the window is reset
        // only when the image's place or size changes.
        if (bitmap != null) {
            overlayView.setBitmapRect(Ch_ImageViewUtil.getFitRectForView(bitmap, imageView));
        }
    }

    /**
     * The part of the bitmap under the crop window, at the bitmap's own resolution.
     */
    public Bitmap getCroppedImage() {
        // Needs setImageBitmap first. For example, a 2000x1000 bitmap shown in a 1000x500
        // rectangle at (0, 250) gives a scale of 2, so a window from (100, 300) to (400, 600)
        // becomes x 200, y 100, 600x600.
        Rect rect = Ch_ImageViewUtil.getFitRectForView(bitmap, imageView);
        float scaleX = bitmap.getWidth() / (float) rect.width();
        float scaleY = bitmap.getHeight() / (float) rect.height();
        int x = Math.max(0, Math.round((Ch_Edge.LEFT.getCoordinate() - rect.left) * scaleX));
        int y = Math.max(0, Math.round((Ch_Edge.TOP.getCoordinate() - rect.top) * scaleY));
        // Width and height are cut to what remains of the bitmap and kept at 1 or more, so
        // rounding cannot reach past its edge.
        int width = Math.min(bitmap.getWidth() - x,
                Math.round((Ch_Edge.RIGHT.getCoordinate() - Ch_Edge.LEFT.getCoordinate()) * scaleX));
        int height = Math.min(bitmap.getHeight() - y,
                Math.round((Ch_Edge.BOTTOM.getCoordinate() - Ch_Edge.TOP.getCoordinate()) * scaleY));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, width), Math.max(1, height));
    }
}
