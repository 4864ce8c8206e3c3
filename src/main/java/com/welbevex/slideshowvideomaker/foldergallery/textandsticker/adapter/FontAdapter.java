/*
 * Supplies one row per font asset name: each row is inflated once with its text view cached in a
 * holder on the view's tag, and every bind loads the typeface for that position.
 */
package com.welbevex.slideshowvideomaker.foldergallery.textandsticker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbevex.slideshowvideomaker.R;

public class FontAdapter extends BaseAdapter {

	private final String[] fontNames;
	private Context context;

	public FontAdapter(Context context, String[] fontNames) {
		this.context = context;
		this.fontNames = fontNames;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final FontViewHolder holder;
		if (convertView == null) {
			// The context must be an Activity because of this cast; passing parent with false
			// gives layout params without attaching the row.
			view = ((Activity) context).getLayoutInflater().inflate(
					R.layout.raw_font_style, parent, false);
			holder = new FontViewHolder();
			holder.textView = (TextView) view.findViewById(R.id.tvFont);
			view.setTag(holder);
		} else {
			holder = (FontViewHolder) view.getTag();
		}
		// Runs for recycled rows too, reading the asset again; fontNames entries must be asset
		// paths.
		holder.typeface = Typeface.createFromAsset(context.getAssets(), fontNames[position]);
		holder.textView.setTypeface(holder.typeface);
		return view;
	}

	@Override
	public int getCount() {
		return fontNames.length;
	}

	/**
	 * Null here and 0 below, so callers map clicks back by position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	static class FontViewHolder {
		Typeface typeface;
		TextView textView;
	}
}
