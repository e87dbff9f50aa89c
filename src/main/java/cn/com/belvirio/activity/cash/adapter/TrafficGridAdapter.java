/*
 * Backs a grid with a caller-supplied list of TrafficPkg items, one cell per item, each labeled
 * with its pkgSize followed by M. Highlighting is driven by the static selectedPosition, so every
 * instance of this adapter compares against the same value. getView reads that value only while
 * drawing a cell, so a changed selection shows only in cells drawn afterwards.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.model.TrafficPkg;

import java.util.List;

public class TrafficGridAdapter extends BaseAdapter {
	private Context context;
	private List<TrafficPkg> items;

	/**
	 * 选中项的位置，与之相等的项切换背景色
	 */
	public static int selectedPosition = 99;

	public TrafficGridAdapter(Context context, List<TrafficPkg> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new cell is inflated on every call and convertView is not reused, so a cell that is
		// not selected shows the layout's own colors rather than a highlight left over from
		// another position.
		convertView = inflater.inflate(R.layout.choose_traffic_gridview_item, null);
		TextView tv = (TextView) convertView.findViewById(R.id.btn_traffic);
		TrafficPkg item = items.get(position);

		// pkgSize is concatenated as is, so a pkgSize of 100 shows as 100M.
		tv.setText(item.pkgSize + "M");
		// selectedPosition starts at 99, so a grid of 99 items or fewer highlights no cell until
		// the field is set.
		if (selectedPosition == position) {
			tv.setBackgroundColor(context.getResources().getColor(R.color.B19));
			tv.setTextColor(context.getResources().getColor(R.color.B2));
		}
		return convertView;
	}
}
