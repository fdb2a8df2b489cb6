/*
 * Opens a translucent dialog for one video with delete and cancel buttons that closes on an
 * outside touch; DeleteConfirmListener and CancelListener reach the adapter and position through
 * this listener.
 */
package com.galdeto.newphotovideo.videoeditor.Adapter;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

class VideoOptionsListener implements View.OnClickListener {
    /**
     * adapter and outer point to the same grid adapter; the delete listener reads adapter.
     */
    VideoGallary_Adapter adapter;
    final VideoGallary_Adapter outer;
    /**
     * Fixed when the grid cell binds, so delete acts on the index from that bind.
     */
    final int position;

    VideoOptionsListener(VideoGallary_Adapter adapter, int i) {
        this.outer = adapter;
        this.position = i;
        this.adapter = outer;
    }

    public void onClick(View v) {
        final Dialog exitdialog = new Dialog(this.adapter.activity, android.R.style.Theme_Translucent);
        exitdialog.requestWindowFeature(1);
        exitdialog.setContentView(2131427443);
        // ColorDrawable(0) is fully transparent, leaving only the layout's own background visible.
        exitdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        exitdialog.setCanceledOnTouchOutside(true);
        ((TextView) exitdialog.findViewById(2131231072)).setOnClickListener(new DeleteConfirmListener(this, exitdialog));
        ((TextView) exitdialog.findViewById(2131231071)).setOnClickListener(new CancelListener(this, exitdialog));
        exitdialog.show();
    }

}
