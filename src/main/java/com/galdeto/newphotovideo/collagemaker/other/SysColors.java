package com.galdeto.newphotovideo.collagemaker.other;

import android.graphics.Color;

/**
 * The plain colours of the system palette, in swatch order.
 */
public class SysColors {
    private static final int[] COLORS = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.WHITE,
            Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    public static final int count = COLORS.length;

    public static int getColor(int index) {
        return COLORS[index];
    }
}
