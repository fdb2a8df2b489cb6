// Stand-in for com.enrique.stackblur (StackBlur for Android, not served by a registry): the two
// members the app calls, blurring in plain Java.
package com.enrique.stackblur;

import android.graphics.Bitmap;

/**
 * Blurs a copy of the image it is given. The blur is a stack blur's triangle kernel, made from two
 * running-sum box passes per direction, so its cost does not grow with the radius.
 */
public class StackBlurManager {
    private final Bitmap image;
    private Bitmap result;

    public StackBlurManager(Bitmap image) {
        this.image = image;
    }

    /** Blurs with the given radius in pixels; 0 or less gives an unblurred copy. */
    public Bitmap process(int radius) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int first = (radius + 1) / 2;
            int second = radius / 2;
            int[] buffer = new int[w * h];
            boxBlur(pixels, buffer, w, h, first, true);
            boxBlur(buffer, pixels, w, h, second, true);
            boxBlur(pixels, buffer, w, h, first, false);
            boxBlur(buffer, pixels, w, h, second, false);
        }
        result = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        return result;
    }

    /** The image of the last process call, or null before any. */
    public Bitmap returnBlurredImage() {
        return result;
    }

    /** Averages each pixel with r neighbours on each side along rows or columns, edges clamped. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean rows) {
        int lines = rows ? h : w;
        int length = rows ? w : h;
        int step = rows ? 1 : w;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = rows ? line * w : line;
            long a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int c = in[start + clamp(i, length) * step];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (int) (a / div) << 24 | (int) (red / div) << 16
                        | (int) (green / div) << 8 | (int) (blue / div);
                int leaving = in[start + clamp(i - r, length) * step];
                int entering = in[start + clamp(i + r + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                green += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                blue += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
