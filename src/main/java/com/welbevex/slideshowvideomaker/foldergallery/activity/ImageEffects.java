package com.welbevex.slideshowvideomaker.foldergallery.activity;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The nineteen colour effects of the effect list. Each sets a 4x5 colour matrix, given row by
 * row (red, green, blue, alpha; the fifth column is an offset in 0..255), as the view's colour
 * filter, replacing any earlier filter such as the brightness one.
 */
public class ImageEffects {

    private static void apply(ImageView imageView, float... matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Original colours. */
    public static void applyEffect0(ImageView v) {
        apply(v, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Grey. */
    public static void applyEffect1(ImageView v) {
        apply(v, .299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView v) {
        apply(v, .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Negative. */
    public static void applyEffect3(ImageView v) {
        apply(v, -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0);
    }

    /** Warm. */
    public static void applyEffect4(ImageView v) {
        apply(v, 1.2f, 0, 0, 0, 10, 0, 1, 0, 0, 0, 0, 0, .8f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Cool. */
    public static void applyEffect5(ImageView v) {
        apply(v, .8f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.2f, 0, 10, 0, 0, 0, 1, 0);
    }

    /** High contrast. */
    public static void applyEffect6(ImageView v) {
        apply(v, 1.6f, 0, 0, 0, -77, 0, 1.6f, 0, 0, -77, 0, 0, 1.6f, 0, -77, 0, 0, 0, 1, 0);
    }

    /** Red and blue swapped. */
    public static void applyEffect7(ImageView v) {
        apply(v, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Channels rotated: red from green, green from blue, blue from red. */
    public static void applyEffect8(ImageView v) {
        apply(v, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Red tint. */
    public static void applyEffect9(ImageView v) {
        apply(v, .3f, .6f, .1f, 0, 60, .2f, .4f, .1f, 0, 0, .2f, .4f, .1f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Green tint. */
    public static void applyEffect10(ImageView v) {
        apply(v, .2f, .4f, .1f, 0, 0, .3f, .6f, .1f, 0, 60, .2f, .4f, .1f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Blue tint. */
    public static void applyEffect11(ImageView v) {
        apply(v, .2f, .4f, .1f, 0, 0, .2f, .4f, .1f, 0, 0, .3f, .6f, .1f, 0, 60, 0, 0, 0, 1, 0);
    }

    /** Polaroid. */
    public static void applyEffect12(ImageView v) {
        apply(v, 1.438f, -.062f, -.062f, 0, -8, -.122f, 1.378f, -.122f, 0, 13, -.016f, -.016f, 1.483f, 0, -5, 0, 0, 0, 1, 0);
    }

    /** Double saturation. */
    public static void applyEffect13(ImageView v) {
        apply(v, 1.7f, -.59f, -.11f, 0, 0, -.3f, 1.41f, -.11f, 0, 0, -.3f, -.59f, 1.89f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Faded: low contrast, lifted blacks. */
    public static void applyEffect14(ImageView v) {
        apply(v, .6f, 0, 0, 0, 60, 0, .6f, 0, 0, 60, 0, 0, .6f, 0, 60, 0, 0, 0, 1, 0);
    }

    /** Hard black and white. */
    public static void applyEffect15(ImageView v) {
        apply(v, .9f, 1.8f, .3f, 0, -255, .9f, 1.8f, .3f, 0, -255, .9f, 1.8f, .3f, 0, -255, 0, 0, 0, 1, 0);
    }

    /** Vintage: faded warm tones. */
    public static void applyEffect16(ImageView v) {
        apply(v, .6f, .3f, .1f, 0, 40, .2f, .7f, .1f, 0, 20, .2f, .2f, .5f, 0, 10, 0, 0, 0, 1, 0);
    }

    /** Night vision: brightness into green. */
    public static void applyEffect17(ImageView v) {
        apply(v, 0, 0, 0, 0, 0, .4f, .8f, .2f, 0, 20, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Purple: green removed, its light shared by red and blue. */
    public static void applyEffect18(ImageView v) {
        apply(v, 1, .5f, 0, 0, 0, 0, 0, 0, 0, 0, 0, .5f, 1, 0, 0, 0, 0, 0, 1, 0);
    }
}
