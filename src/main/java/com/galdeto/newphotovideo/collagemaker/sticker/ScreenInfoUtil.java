package com.galdeto.newphotovideo.collagemaker.sticker;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes, in pixels or dp, read from the display metrics of the given context.
 */
public class ScreenInfoUtil {

    /** dp to pixels, rounded: 10 dp at density 2.0 is 20 px. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

    public static int screenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.heightPixels / metrics.density);
    }
}
