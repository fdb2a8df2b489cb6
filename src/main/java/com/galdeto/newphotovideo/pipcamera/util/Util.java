package com.galdeto.newphotovideo.pipcamera.util;

import android.content.Context;

public class Util {

    /**
     * Converts dp to whole pixels with the context's density, e.g. 95dp is 285px at density 3.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
