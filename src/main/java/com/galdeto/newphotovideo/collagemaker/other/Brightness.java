/*
 * Shifts brightness by adding a fixed amount to every red, green and blue value through a
 * 256-entry table that is built once per call.
 */
package com.galdeto.newphotovideo.collagemaker.other;

public class Brightness extends Action {
    private int brightness;

    public Brightness(int brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void applyToPixels(int[] pixels) {
        int[] map = new int[256];
        for (int i = 0; i < map.length; i++) {
            // clamp, from Action, bounds each sum; for example, a brightness of 40 maps channel
            // value 100 to clamp(140).
            map[i] = clamp(this.brightness + i);
        }
        // Remap each RGB channel through the lookup table and force full alpha.
        for (int i2 = 0; i2 < pixels.length; i2++) {
            pixels[i2] = ((0xFF000000 + (map[(pixels[i2] >> 16) & 255] << 16)) + (map[(pixels[i2] >> 8) & 255] << 8)) + map[pixels[i2] & 255];
        }
    }
}
