/*
 * A WBRes holding one color value, which WBScrollBarArrayAdapter paints as a swatch background
 * instead of an icon.
 */
package com.galdeto.newphotovideo.collagemaker.dailog;

import com.galdeto.newphotovideo.collagemaker.other.WBRes;

public class WBColorRes extends WBRes {
    private int color;

    public WBColorRes() {

    }



    public int getColor2() {
        return color;
    }

    public void setColor(int c) {
        this.color = c;
    }

    /**
     * Resolves a color resource id through the inherited getResources().
     */
    public void loadColor(int id) {
        this.color = getResources().getColor(id);
    }

}
