/*
 * Shows a ProgressDialog whose message is the "text" string from the fragment arguments; the show
 * overrides only delegate to DialogFragment.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ProcessDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown, since getArguments() is used without a
        // null check; a missing key gives a null message.
        String text = getArguments().getString("text");
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(text);
        return dialog;
    }
    
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
    
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int i = super.show(transaction, tag);
        return i;
    }

}
