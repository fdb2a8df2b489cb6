package com.galdeto.newphotovideo.collagemaker.other;

import android.graphics.Bitmap;

import com.galdeto.newphotovideo.collagemaker.MediaBucket;

/**
 * Mutable statics shared across the whole process. Values persist until overwritten: canvas size
 * starts at 0 and selectedIndex at -1.
 */
public class Constant {
    public static int canvasHeight = 0;
    public static int canvasWidth = 0;
    public static Bitmap bitmap = null;
    public static boolean enabled;
    public static MediaBucket bucket;
    public static String path;
    public static int selectedIndex = -1;
    public static boolean visible;
    /** Index into the text dialogs' font list. */
    public static int fontIndex = 0;
    /** Colour of new text stickers; opaque white until one is picked. */
    public static int textColor = -1;
}
