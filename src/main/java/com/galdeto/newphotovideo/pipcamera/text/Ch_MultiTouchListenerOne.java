package com.galdeto.newphotovideo.pipcamera.text;

import android.view.View;

import com.galdeto.newphotovideo.pipcamera.listeners.Ch_MultiTouchListener1;

/**
 * Moves a sticker or text. The touched one comes to the front first, so it is the last child of
 * its container, the one the screen's gestures act on.
 */
public class Ch_MultiTouchListenerOne extends Ch_MultiTouchListener1 {
    @Override
    protected void onDown(View view) {
        view.bringToFront();
    }
}
