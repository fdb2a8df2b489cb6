/*
 * A callback reporting a changed resource with a name, a position and a count.
 */
package com.galdeto.newphotovideo.collagemaker.other;

public interface WBOnResourceChangedListener {
    void onResourceChanged(WBRes res, String name, int position, int count);
}
