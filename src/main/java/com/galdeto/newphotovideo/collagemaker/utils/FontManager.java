package com.galdeto.newphotovideo.collagemaker.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The text fonts, files at the root of the app's assets, in the order the text screens list them.
 */
public class FontManager {
    private static final String[] FONT_FILES = {"1.otf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf",
            "8.ttf", "9.ttf", "10.ttf", "11.ttf", "12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf",
            "18.otf", "19.ttf", "20.ttf", "21.ttf", "22.ttf", "23.ttf", "24.otf", "25.ttf", "26.ttf", "27.ttf",
            "28.ttf", "29.ttf"};

    /** One font file; its typeface is read from the assets on each call. */
    public static class FontRes {
        private final String fileName;

        FontRes(String fileName) {
            this.fileName = fileName;
        }

        public Typeface getTypeface(Context context) {
            return Typeface.createFromAsset(context.getAssets(), fileName);
        }
    }

    public int getCount() {
        return FONT_FILES.length;
    }

    public FontRes getRes(int index) {
        return new FontRes(FONT_FILES[index]);
    }
}
