package com.welbevex.slideshowvideomaker.foldergallery.model;

/**
 * A pair of ints. The background list passes a drawable id as both and reads it with getHeight.
 */
public class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
