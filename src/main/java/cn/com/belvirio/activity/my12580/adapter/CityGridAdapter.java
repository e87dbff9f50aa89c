/*
 * Fills a grid with one text cell per city, showing each city's name and marking as selected the
 * cell whose name equals the selected name; the city list and the selected name are fixed at
 * construction.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.AreaInfo;

import java.util.List;

class CityGridAdapter extends BaseAdapter {
	Context context = null;
	List<AreaInfo> cities = null;
	String selectedCity = null;

	public CityGridAdapter(Context context, List<AreaInfo> cities, String selectedCity) {
		this.context = context;
		this.cities = cities;
		this.selectedCity = selectedCity;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new cell is inflated on every call and the recycled view is not used, so a cell never
		// carries a stale selected state and needs no reset.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		view = inflater.inflate(R.layout.choose_city_gridview_item, null);
		TextView cityView = (TextView) view.findViewById(R.id.btn_city);
		cityView.setText(cities.get(position).name);
		if ((selectedCity != null) && (selectedCity.equals(cities.get(position).name))) {
			cityView.setSelected(true);
		}
		return view;
	}
}
