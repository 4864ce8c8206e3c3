package com.welbevex.slideshowvideomaker.colorpicker;

/**
 * Told each time the user taps a colour in the picker, before the dialog is confirmed.
 */
public interface ColorSelectedListener {

    void onColorSelected(int color);
}
