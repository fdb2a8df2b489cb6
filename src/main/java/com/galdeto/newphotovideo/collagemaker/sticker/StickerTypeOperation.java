/*
 * Maps each StickerType value to a new manager object that supplies that category's sticker
 * resources.
 */
package com.galdeto.newphotovideo.collagemaker.sticker;

import android.content.Context;

public class StickerTypeOperation {
    private Context context;

    public StickerTypeOperation(Context paramContext) {
        this.context = paramContext;
    }

    /**
     * Each call builds a new manager. COMICS gets the same manager class as CUTE, and a null type
     * gives null.
     */
    public CommonStickersManager createManager(StickerType type) {
        if (type == StickerType.EMOJI)
            return new EmojiStickerManager();
        if (type == StickerType.HEART)
            return new HeartStickerManager();
        if (type == StickerType.CUTE)
            return new CuteStickerManager();
        if (type == StickerType.COMICS) {
            return new CuteStickerManager();
        }
        return null;
    }

    public enum StickerType {
        EMOJI, HEART, CUTE, COMICS
    }
}
