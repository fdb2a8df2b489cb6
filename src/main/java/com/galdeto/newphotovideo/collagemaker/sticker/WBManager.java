package com.galdeto.newphotovideo.collagemaker.sticker;

import com.galdeto.newphotovideo.collagemaker.other.WBRes;

/**
 * A fixed, ordered list of resources (stickers, backgrounds, borders, gradients...) that a strip
 * or grid shows one cell per entry.
 */
public interface WBManager {
    int getCount();

    WBRes getRes(int index);
}
