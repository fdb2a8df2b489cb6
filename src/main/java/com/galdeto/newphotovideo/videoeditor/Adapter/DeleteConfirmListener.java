/*
 * Handles the delete choice in a video's option dialog: it deletes the file at the listener's
 * position, drops that entry from the adapter's shared list, refreshes the grid and closes the
 * dialog.
 */
package com.galdeto.newphotovideo.videoeditor.Adapter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmListener implements View.OnClickListener {
    final Dialog dialog;
    final VideoOptionsListener options;

    DeleteConfirmListener(VideoOptionsListener options, Dialog dialog) {
        this.options = options;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        File file = new File(this.options.adapter.paths.get(this.options.position));
        if (file.exists()) {
            file.delete();
        }
        // The list entry is removed even when the file was already missing, so list and grid stay
        // in step.
        this.options.adapter.paths.remove(this.options.position);
        // A media scan broadcast for the path lets the media store notice the removal.
        this.options.adapter.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(String.valueOf(file)))));
        this.options.adapter.notifyDataSetChanged();
        // The user is told once the last video is gone.
        if (this.options.adapter.paths.size() == 0) {
            Toast.makeText(this.options.adapter.activity, "No Video Found..", Toast.LENGTH_LONG).show();
        }
        this.dialog.dismiss();
    }
}
