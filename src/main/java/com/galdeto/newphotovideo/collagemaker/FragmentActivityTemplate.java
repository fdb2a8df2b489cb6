package com.galdeto.newphotovideo.collagemaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the collage screens: a FragmentActivity that can show a "please wait" dialog while it
 * loads or saves, and take it down again.
 */
public class FragmentActivityTemplate extends FragmentActivity {
    private ProcessDialogFragment processDialog;

    /** Shows the wait dialog, unless it is already up. */
    public void showProcessDialog() {
        if (processDialog != null) {
            return;
        }
        processDialog = new ProcessDialogFragment();
        Bundle args = new Bundle();
        args.putString("text", getString(R.string.process_dialog_text));
        processDialog.setArguments(args);
        processDialog.setCancelable(false);
        getSupportFragmentManager().beginTransaction().add(processDialog, "process").commitAllowingStateLoss();
    }

    /** Takes the wait dialog down; nothing happens when none is up. */
    public void dismissProcessDialog() {
        if (processDialog != null) {
            processDialog.dismissAllowingStateLoss();
            processDialog = null;
        }
    }

    /** Opens the editor with the chosen photos as strings under "uris"; an empty choice does nothing. */
    protected void openEditor(Class<?> editor, List<Uri> chosenPhotos) {
        if (chosenPhotos.size() > 0) {
            ArrayList<String> uris = new ArrayList<>();
            for (Uri uri : chosenPhotos) {
                uris.add(uri.toString());
            }
            startActivity(new Intent(this, editor).putStringArrayListExtra("uris", uris));
        }
    }
}
