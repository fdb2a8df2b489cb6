/*
 * Callback that reports video progress as two int values and a float position value.
 */
package com.galdeto.newphotovideo.musiclens.interfaces;

public interface OnProgressVideoListener {
    void onProgress(int progress,int duration,float progresspositiosn);
}
