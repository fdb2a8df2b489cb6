/*
 * Serves the system palette as entries: the count is the palette size, and each call to getRes
 * builds a new colour entry for that index.
 */
package com.galdeto.newphotovideo.collagemaker.dailog;

import com.galdeto.newphotovideo.collagemaker.other.SysColors;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.WBManager;

/**
 * The system colours as colour entries.
 */
public class ColorManager implements WBManager {
    @Override
    public int getCount() {
        return SysColors.count;
    }

    @Override
    public WBRes getRes(int index) {
        WBColorRes res = new WBColorRes();
        // Names follow the index, so index 3 gives color_3.
        res.setName("color_" + index);
        res.setColor(SysColors.getColor(index));
        return res;
    }
}
