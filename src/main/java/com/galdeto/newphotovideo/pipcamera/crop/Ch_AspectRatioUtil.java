package com.galdeto.newphotovideo.pipcamera.crop;

/**
 * Width and height of a window with a given width to height ratio.
 */
class Ch_AspectRatioUtil {

    static float calculateWidth(float top, float bottom, float ratio) {
        return (bottom - top) * ratio;
    }

    static float calculateHeight(float left, float right, float ratio) {
        return (right - left) / ratio;
    }
}
