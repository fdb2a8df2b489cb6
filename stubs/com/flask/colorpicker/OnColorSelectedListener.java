// Stand-in for com.flask.colorpicker (QuadFlask's Color Picker, not served by a registry): the
// listener told of each colour the user touches in the wheel.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
