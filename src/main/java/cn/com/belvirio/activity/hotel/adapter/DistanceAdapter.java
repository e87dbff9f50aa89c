/*
 * Shows distance options as rows with one text line built from each NameValue's name and value.
 * Rows are recycled through a holder kept in the view tag, and the single holder field is
 * reassigned to whichever row is being bound.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.NameValue;

import java.util.ArrayList;

public class DistanceAdapter extends BaseAdapter {

	private ArrayList<NameValue> distances;
	private LayoutInflater inflater;
	private DistanceViewHolder holder;
	private Context context;

	public DistanceAdapter(Context context, ArrayList<NameValue> distances) {
		this.distances = distances;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	@Override
	public int getCount() {
		return distances.size();
	}

	@Override
	public Object getItem(int i) {
		return distances.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.to_hotel_distance_listitem, null);
			holder = new DistanceViewHolder();
			holder.landmarkName = (TextView) convertView
					.findViewById(R.id.tv_landmark_name);
			convertView.setTag(holder);
		} else {
			holder = (DistanceViewHolder) convertView.getTag();
		}

		String text = distances.get(position).name;
		String text2 = distances.get(position).value;
		// The label joins a fixed prefix, the name, the value and a kilometre suffix with no
		// spaces between them; for example, name A and value 3 give 距离A3公里.
		holder.landmarkName.setText("距离" + text + text2 + "公里");
		// The colour is set on every bind, new or recycled, so all rows show C5.
		holder.landmarkName.setTextColor(context.getResources().getColor(R.color.C5));
		return convertView;
	}

	class DistanceViewHolder {
		TextView landmarkName;
	}

}
