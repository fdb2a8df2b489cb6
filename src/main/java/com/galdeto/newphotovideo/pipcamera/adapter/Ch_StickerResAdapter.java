/*
 * Sticker strip that uses the base adapter's thumb cells and tap reporting unchanged.
 */
package com.galdeto.newphotovideo.pipcamera.adapter;

import android.content.Context;

public class Ch_StickerResAdapter extends Ch_ResAdapter {
    public Ch_StickerResAdapter(Context context, int[] thumbs, int[] resources) {
        super(context, thumbs, resources);
    }
}
