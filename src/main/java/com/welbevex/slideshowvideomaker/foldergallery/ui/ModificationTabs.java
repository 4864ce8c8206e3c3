package com.welbevex.slideshowvideomaker.foldergallery.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs sharing the width equally. One tab is selected at a time and is shown in
 * white on blue; the others are dark grey on light grey.
 */
public class ModificationTabs extends LinearLayout {

    private static final int SELECTED_TEXT = Color.WHITE;
    private static final int SELECTED_BACKGROUND = 0xFF1565C0;
    private static final int TEXT = 0xFF333333;
    private static final int BACKGROUND = 0xFFE0E0E0;

    private OnTabClickListener onTabClickListener;

    /**
     * Receives the position and title of a tapped tab.
     */
    public interface OnTabClickListener {
        void onTabClick(int position, String title);
    }

    public ModificationTabs(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * Appends a tab with the given title. A tap selects it and then reports it to the listener.
     */
    public void addTab(final String title) {
        final int position = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                setTabSelected(position);
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(position, title);
                }
            }
        });
        addView(tab);
        styleTab(tab, false);
    }

    /**
     * Marks the tab at position as selected and the others as not, without calling the listener.
     */
    public void setTabSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            styleTab((TextView) getChildAt(i), i == position);
        }
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    private void styleTab(TextView tab, boolean selected) {
        tab.setSelected(selected);
        tab.setTextColor(selected ? SELECTED_TEXT : TEXT);
        tab.setBackgroundColor(selected ? SELECTED_BACKGROUND : BACKGROUND);
    }
}
