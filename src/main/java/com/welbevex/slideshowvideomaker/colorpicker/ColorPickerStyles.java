package com.welbevex.slideshowvideomaker.colorpicker;

/**
 * Layouts the colour picker dialog can draw its colours in.
 */
public class ColorPickerStyles {

    /**
     * FLOWER: rings of filled circles around a white centre, hue by angle and saturation by ring.
     */
    public enum Style {
        FLOWER
    }
}
