package com.galdeto.newphotovideo.pipcamera.adapter;

import android.content.Context;

/**
 * Collage frames: three resources (background, mask, border) per thumb.
 */
public class Ch_CollageResAdapter extends Ch_ResAdapter {
    public Ch_CollageResAdapter(Context context, int[] thumbs, int[] resources) {
        super(context, thumbs, resources);
    }
}
