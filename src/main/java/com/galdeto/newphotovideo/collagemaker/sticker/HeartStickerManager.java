package com.galdeto.newphotovideo.collagemaker.sticker;

/**
 * The extra faces (emoji_068 to emoji_088).
 */
public class HeartStickerManager extends CommonStickersManager {
    @Override
    protected String getFolder() {
        return "common_sticker/extra";
    }
}
