// Stand-in for com.flask.colorpicker (QuadFlask's Color Picker, not served by a registry): the
// positive button's listener, given the chosen colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
