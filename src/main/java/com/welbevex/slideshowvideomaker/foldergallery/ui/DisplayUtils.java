package com.welbevex.slideshowvideomaker.foldergallery.ui;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for views built in code.
 */
public class DisplayUtils {

    /**
     * Returns dp scaled by the display density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
