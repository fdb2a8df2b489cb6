/*
 * Records one picked image: its Uri, whether it is selected and its rotation in degrees.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.net.Uri;

public class LibBitmapInfo {
    private Uri uri;
    private int rotation = 0;
    boolean selected = false;

    public LibBitmapInfo() {
    }

    public Uri getUri() {
        return this.uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setSelected(boolean enable) {
        this.selected = enable;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public int getRotation() {
        // Only one 360 is subtracted per call, and the stored value is changed: 450 becomes 90,
        // but 720 reads as 360 until the next call.
        if (this.rotation >= 360) {
            this.rotation -= 360;
        }

        return this.rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
