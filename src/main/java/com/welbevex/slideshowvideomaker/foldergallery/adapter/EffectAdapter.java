package com.welbevex.slideshowvideomaker.foldergallery.adapter;

import android.content.Context;

import com.welbevex.slideshowvideomaker.foldergallery.textandsticker.adapter.ImageGridAdapter;

import java.util.ArrayList;

/**
 * Row of effect thumbnails, one per entry, each showing the drawable whose id is the entry.
 */
public class EffectAdapter extends ImageGridAdapter {

	/**
	 * The context is cast to Activity when rows are inflated, so it must be an Activity.
	 */
	public EffectAdapter(Context context, ArrayList<Integer> items) {
		super(context, drawableIds(items));
	}

	private static int[] drawableIds(ArrayList<Integer> items) {
		int[] ids = new int[items.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = items.get(i);
		}
		return ids;
	}
}
