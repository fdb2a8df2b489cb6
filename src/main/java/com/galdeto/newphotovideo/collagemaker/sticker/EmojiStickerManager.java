/*
 * Supplies the twemojiface asset folder, with loading and lookup inherited from the base class.
 */
package com.galdeto.newphotovideo.collagemaker.sticker;

/**
 * The emoji faces.
 */
public class EmojiStickerManager extends CommonStickersManager {
    @Override
    protected String getFolder() {
        return "common_sticker/twemojiface";
    }
}
