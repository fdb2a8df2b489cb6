package com.galdeto.newphotovideo.pipcamera;

import android.graphics.Bitmap;

public class RadialBlur {
    private static final int SAMPLES = 8;

    /**
     * Zoom blur around (centerX, centerY): each pixel averages samples taken on the line towards
     * the centre, up to amount * SAMPLES of the way there, so streaks grow with the distance from
     * the centre and the centre stays sharp.
     */
    public static Bitmap radialBlur(Bitmap src, float centerX, float centerY, float amount) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int s = 0; s < SAMPLES; s++) {
                    float t = 1f - amount * s;
                    int sx = Math.min(w - 1, Math.max(0, Math.round(centerX + (x - centerX) * t)));
                    int sy = Math.min(h - 1, Math.max(0, Math.round(centerY + (y - centerY) * t)));
                    int p = in[sy * w + sx];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                out[y * w + x] = (a / SAMPLES) << 24 | (r / SAMPLES) << 16 | (g / SAMPLES) << 8 | (b / SAMPLES);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
