package com.welbevex.slideshowvideomaker.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Called by the picker dialog's positive button with the colour selected at that moment.
 */
public interface ColorPickerCallback {

    /**
     * @param colors the selected colours; the flower wheel selects one, so it holds selectedColor
     */
    void onClick(DialogInterface dialog, int selectedColor, Integer[] colors);
}
