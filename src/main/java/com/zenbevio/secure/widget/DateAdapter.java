/*
 * Adapter for DateView's scrolling list. It draws each number from min to max followed by the
 * suffix, padded by two empty rows above and two below.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.secure.customize.umessage.R;

/**
 * Rows min..max of a DateView list, with two blank rows at each end so that the chosen row can sit
 * in the middle.
 */
class DateAdapter extends BaseAdapter {
	final DateView dateView;
	private final Context context;
	private final int min;
	private final int max;
	private final String suffix;

	DateAdapter(DateView dateView, Context context, int min, int max, String suffix) {
		this.dateView = dateView;
		this.context = context;
		this.min = min;
		this.max = max;
		this.suffix = suffix;
	}

	@Override
	public int getCount() {
		// With min 1 and max 12 this gives 12 + 4 = 16 rows, and positions 2 to 13 hold 1 to 12.
		return max - min + 1 + 4;
	}

	@Override
	public Object getItem(int position) {
		// Position 2 maps to min; the padding rows return min - 2, min - 1, max + 1 and max + 2,
		// which no row displays.
		return min + position - 2;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.date_view_list_item, parent, false);
		}
		// The two first and two last positions get empty text, since recycled views would
		// otherwise keep an old number.
		boolean blank = position < 2 || position >= getCount() - 2;
		((TextView) convertView.findViewById(R.id.date_view_text)).setText(blank ? "" : (min + position - 2) + suffix);
		return convertView;
	}
}
