package com.galdeto.newphotovideo.pipcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.galdeto.newphotovideo.pipcamera.util.Util;

public class Ch_PiPConstant {

    public static int dpToPx(Context context, int dp) {
        return Util.dpToPx(context, dp);
    }

    /**
     * Scales the bitmap to the screen width, keeping its aspect ratio. For example, 800x600 on a
     * 1080 px wide screen becomes 1080x810.
     */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
