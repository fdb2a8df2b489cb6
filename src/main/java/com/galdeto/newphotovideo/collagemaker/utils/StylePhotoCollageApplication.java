package com.galdeto.newphotovideo.collagemaker.utils;

import android.content.Context;

/**
 * The device class, from the memory the app may use, that picks image sizes; and the collage
 * screen now open.
 */
public class StylePhotoCollageApplication {
    private static final long MB = 1024 * 1024;
    private static Context current;

    /** At most 32 MB of heap: old phones, given the smallest images. */
    public static boolean isLowEndDevice() {
        return Runtime.getRuntime().maxMemory() <= 32 * MB;
    }

    /** At least 256 MB of heap: given the largest images. */
    public static boolean isHighEndDevice() {
        return Runtime.getRuntime().maxMemory() >= 256 * MB;
    }

    /** Under 64 MB of heap: collages are made smaller. */
    public static boolean isLowMemoryDevice() {
        return Runtime.getRuntime().maxMemory() < 64 * MB;
    }

    /** The collage screen in use, or null once it closes. */
    public static void setCurrent(Context context) {
        current = context;
    }
}
