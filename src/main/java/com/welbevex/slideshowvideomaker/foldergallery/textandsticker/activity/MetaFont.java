/*
 * A text view that, when built with XML attributes, sets its typeface from an OTF font file
 * bundled in the app's assets, while the one-argument constructor keeps the inherited typeface.
 */
package com.welbevex.slideshowvideomaker.foldergallery.textandsticker.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MetaFont extends AppCompatTextView {
    private static final int[] textAttrs = {
            android.R.attr.textSize,
            android.R.attr.text,
            android.R.attr.textColor
    };

    public MetaFont(Context context) {
        super(context);
        applyTypeface(null);
    }

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }

    public MetaFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(attrs);
    }

    private void applyTypeface(AttributeSet attrs) {
        if (attrs != null) {
            // Styled values for textSize, text and textColor are read into a TypedArray, which is
            // recycled once the typeface is set; after recycle the array goes back to the pool and
            // must not be read again.
            TypedArray a = getContext().obtainStyledAttributes(attrs, textAttrs);
            setTypeface(
                    Typeface.createFromAsset(
                            getContext().getAssets(),
                            "AVENIRLTSTD-MEDIUM.OTF"));
            a.recycle();
        }
    }
}
