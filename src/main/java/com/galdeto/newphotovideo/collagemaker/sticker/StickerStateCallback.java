package com.galdeto.newphotovideo.collagemaker.sticker;

/**
 * Receives touch outcomes from the sticker renderer: handle, sticker, blank-area, tap and
 * double-tap events.
 */
public abstract interface StickerStateCallback {
    public abstract void onControlTouched();

    public abstract void onStickerTouched(Sticker sticker);

    public abstract void onBlankTouched();

    public abstract void onStickerTapped(Sticker sticker);

    public abstract void onDoubleTapped();
}
