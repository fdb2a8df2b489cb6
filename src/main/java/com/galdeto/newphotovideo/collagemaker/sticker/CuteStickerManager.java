/*
 * Supplies the Animals asset folder, and the base class loads its PNGs as stickers.
 */
package com.galdeto.newphotovideo.collagemaker.sticker;

/**
 * The animals.
 */
public class CuteStickerManager extends CommonStickersManager {
    @Override
    protected String getFolder() {
        return "common_sticker/Animals";
    }
}
