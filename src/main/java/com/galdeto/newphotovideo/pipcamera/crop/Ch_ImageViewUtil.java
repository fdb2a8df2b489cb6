/*
 * Computes where a bitmap lands when it is shrunk to fit inside a target area and centered; it
 * never enlarges the image. Both public methods call computeFitRect, one of them with a view's
 * current size.
 */
package com.galdeto.newphotovideo.pipcamera.crop;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public class Ch_ImageViewUtil {

    /**
     * A view that has not been laid out yet reports a 0x0 size, which gives Rect(0, 0, 0, 0).
     */
    public static Rect getFitRectForView(Bitmap bitmap, View view) {
        return computeFitRect(bitmap.getWidth(), bitmap.getHeight(), view.getWidth(), view.getHeight());
    }

    public static Rect getFitRect(int imageWidth, int imageHeight, int targetWidth, int targetHeight) {
        return computeFitRect(imageWidth, imageHeight, targetWidth, targetHeight);
    }

    private static Rect computeFitRect(int imageWidth, int imageHeight, int targetWidth, int targetHeight) {
        // A scale is taken only on an axis where the image is larger than the target. Infinity
        // marks an axis that already fits, so that axis can never be the smaller scale.
        double scaleX = targetWidth < imageWidth ? (double) targetWidth / imageWidth : Double.POSITIVE_INFINITY;
        double scaleY = targetHeight < imageHeight ? (double) targetHeight / imageHeight : Double.POSITIVE_INFINITY;

        double scaledWidth;
        double scaledHeight;
        if (scaleX == Double.POSITIVE_INFINITY && scaleY == Double.POSITIVE_INFINITY) {
            scaledWidth = imageWidth;
            scaledHeight = imageHeight;
        } else if (scaleX <= scaleY) {
            scaledWidth = targetWidth;
            scaledHeight = scaledWidth * imageHeight / imageWidth;
        } else {
            scaledHeight = targetHeight;
            scaledWidth = scaledHeight * imageWidth / imageHeight;
        }

        int left = 0;
        int top = 0;
        if (scaledWidth == (double) targetWidth) {
            top = (int) Math.round((targetHeight - scaledHeight) / 2.0);
        } else if (scaledHeight == (double) targetHeight) {
            left = (int) Math.round((targetWidth - scaledWidth) / 2.0);
        } else {
            left = (int) Math.round((targetWidth - scaledWidth) / 2.0);
            top = (int) Math.round((targetHeight - scaledHeight) / 2.0);
        }

        // Right and bottom round up, so a fractional scaled size never falls short.
        return new Rect(left, top, (int) Math.ceil(scaledWidth) + left, (int) Math.ceil(scaledHeight) + top);
    }
}
