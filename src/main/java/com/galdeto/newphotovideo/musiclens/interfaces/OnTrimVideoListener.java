/*
 * Listener for a video trim job: start, the result as a Uri or path string, and end.
 */
package com.galdeto.newphotovideo.musiclens.interfaces;

import android.net.Uri;

public  interface OnTrimVideoListener {

    void onTrimStart();

    void onTrimmed(Uri i);
    void onTrimmedPath(String resultCode);

    void onTrimEnd();
}
