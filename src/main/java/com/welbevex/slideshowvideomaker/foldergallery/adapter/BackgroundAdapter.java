package com.welbevex.slideshowvideomaker.foldergallery.adapter;

import android.content.Context;

import com.welbevex.slideshowvideomaker.foldergallery.model.Size;
import com.welbevex.slideshowvideomaker.foldergallery.textandsticker.adapter.ImageGridAdapter;

import java.util.ArrayList;

/**
 * Row of background thumbnails, one per entry, each showing the drawable that getHeight() of
 * the entry names.
 */
public class BackgroundAdapter extends ImageGridAdapter {

	/**
	 * The context is cast to Activity when rows are inflated, so it must be an Activity.
	 */
	public BackgroundAdapter(Context context, ArrayList<Size> items) {
		super(context, drawableIds(items));
	}

	private static int[] drawableIds(ArrayList<Size> items) {
		int[] ids = new int[items.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = items.get(i).getHeight();
		}
		return ids;
	}
}
