/*
 * Callback pair: a finished save with path and Uri, or the exception.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.net.Uri;

public abstract interface SaveDoneListener {
    public abstract void onSaveDone(String path, Uri uri);

    public abstract void onSaveError(Exception exception);
}
