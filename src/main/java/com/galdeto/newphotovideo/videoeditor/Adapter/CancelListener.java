/*
 * Closes the option dialog for a video without changing anything; the options listener is held but
 * the click never reads it.
 */
package com.galdeto.newphotovideo.videoeditor.Adapter;

import android.app.Dialog;
import android.view.View;

class CancelListener implements View.OnClickListener {
    final Dialog dialog;
    final VideoOptionsListener options;

    CancelListener(VideoOptionsListener options, Dialog dialog) {
        this.options = options;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
