/*
 * Callback interface for telling a listener that video playback has ended.
 */
package com.galdeto.newphotovideo.musiclens.interfaces;

public interface OnK4LVideoListener {
    void onVideoEnded();
}
