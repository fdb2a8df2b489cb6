/*
 * The static loadFonts takes a typeface list and, having an empty body, leaves it unchanged.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.graphics.Typeface;

import java.util.List;

public class FontList {
    public static void loadFonts(List<Typeface> fontList) {
    }
}
