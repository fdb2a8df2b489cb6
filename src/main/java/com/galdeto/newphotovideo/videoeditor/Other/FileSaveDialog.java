/*
 * Dialog that asks for a name and one of four section types, then hands both to the caller through
 * a Message whose target the caller set. On a valid save, the typed text goes into obj and the
 * spinner position into arg1, the Message is sent, and the same text object is kept in the static
 * savedName. Names must be one or more ASCII letters or digits; anything else shows a toast and
 * leaves the dialog open. Cancel closes it without sending anything.
 */
package com.galdeto.newphotovideo.videoeditor.Other;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.galdeto.newphotovideo.videoeditor.R;

import java.util.ArrayList;

public class FileSaveDialog extends Dialog {
    /**
     * Static, so it is shared by every dialog instance; it holds the object from the last
     * successful save.
     */
    public static Object savedName;
    private ArrayList<String> typeNames;
    private String prefix;
    /**
     * Index into typeNames that resetInput uses to build the default name; it is assigned only in
     * the constructor.
     */
    private int selectedIndex;
    private Message message;
    private Spinner typeSpinner;
    private EditText nameInput;
    private View.OnClickListener saveListener = new View.OnClickListener() {
        public void onClick(View v) {

            String s = nameInput.getText().toString();
            // Assigned before validation, so obj changes even when the name is rejected; it is the
            // field's text object from getText, not the String s.
            message.obj = nameInput.getText();
            // For example, "my video" fails because of the space and "clip01" passes.
            if (s.matches("[a-zA-Z0-9]+") && s.length() > 0) {
                message.arg1 = typeSpinner.getSelectedItemPosition();
                // The Message is sent once and the dialog then closes, so it is not sent a second
                // time.
                message.sendToTarget();
                savedName = message.obj;
                dismiss();
                return;
            }
            Toast.makeText(getContext(), "Enter name without space and special characters..", Toast.LENGTH_SHORT).show();
        }
    };

    private AdapterView.OnItemSelectedListener onSelected = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Changing the type clears the field only if it still shows the generated default
            // name.
            resetInput(true);
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        public void onClick(View v) {
            dismiss();
        }
    };

    public FileSaveDialog(Context context, Resources resources, String prefix, Message message) {
        super(context);
        requestWindowFeature(1);
        setContentView(R.layout.dialog_file_save);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Window window = getWindow();
        layoutParams.dimAmount = 0.8f;
        getWindow().setAttributes(layoutParams);
        getWindow().clearFlags(4);
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = -1;
        layoutParams.height = -2;
        // The list order fixes the arg1 values 0 to 3 that the receiver gets.
        this.typeNames = new ArrayList();
        this.typeNames.add(resources.getString(R.string.editor_title));
        this.typeNames.add(resources.getString(R.string.editor_body));
        this.typeNames.add(resources.getString(R.string.editor_footer));
        this.typeNames.add(resources.getString(R.string.editor_full));
        this.nameInput = (EditText) findViewById(R.id.etSketchName);
        this.prefix = prefix;
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.spinner_item, this.typeNames);
        arrayAdapter.setDropDownViewResource(17367049);
        this.typeSpinner = (Spinner) findViewById(R.id.spinnerSketchOption);
        this.typeSpinner.setAdapter(arrayAdapter);
        // Starts on the fourth entry; selectedIndex is set to match.
        this.typeSpinner.setSelection(3);
        this.selectedIndex = 3;
        // Passing false clears the field without checking its contents.
        resetInput(false);
        this.typeSpinner.setOnItemSelectedListener(this.onSelected);
        ((Button) findViewById(R.id.btnSketchSave)).setOnClickListener(this.saveListener);
        ((Button) findViewById(R.id.btnSketchCancel)).setOnClickListener(this.cancelListener);
        // Assigned last; saveListener reads it only when the save button is clicked, which happens
        // after construction.
        this.message = message;
    }

    // Clears the name field; when onlyIfDefault is set, only if it still holds the default name
    private void resetInput(boolean onlyIfDefault) {
        // The default name is prefix, a space, then the type name, so a prefix P and type name N
        // give "P N".
        if (!onlyIfDefault || (this.prefix + " " + ((String) this.typeNames.get(this.selectedIndex))).contentEquals(this.nameInput.getText())) {
            this.nameInput.setText("");
        }
    }
}
