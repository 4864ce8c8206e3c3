/*
 * Feeds a grid with one cell per drawable resource id, inflating each cell once, caching its image
 * view in a holder on the view's tag and setting the image for the position on every bind.
 */
package com.welbevex.slideshowvideomaker.foldergallery.textandsticker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welbevex.slideshowvideomaker.R;

public class ImageGridAdapter extends BaseAdapter {

	private final int[] imageIds;
	private Context context;

	public ImageGridAdapter(Context context, int[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final ViewHolder holder;
		if (convertView == null) {
			// Needs an Activity context because of this cast; the cell is inflated against parent
			// but not attached to it.
			view = ((Activity) context).getLayoutInflater().inflate(
					R.layout.raw_font_pattern, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.imgItem);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.imageView.setImageResource(imageIds[position]);
		return view;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	/**
	 * Returns null and the id is always 0, so a click handler must look the resource up by
	 * position in imageIds.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	static class ViewHolder {
		ImageView imageView;
	}
}
