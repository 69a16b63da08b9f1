// Replacement for the colour picker library, which no registry serves: hears each colour picked by a touch.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
