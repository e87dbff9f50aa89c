/*
 * Shows each holiday name string as one row of the holeday layout, reusing rows through a
 * HolidayViewHolder stored in the view tag. A null list counts as zero rows, so the list shows
 * nothing instead of failing.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.CalendarUtils;

import java.util.ArrayList;

public class HolidayListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	ArrayList<String> holidays;
	CalendarUtils calendarUtils;

	public HolidayListAdapter(Context context, ArrayList<String> holidays) {
		this.context = context;
		this.holidays = holidays;
		inflater = LayoutInflater.from(context);
		calendarUtils = new CalendarUtils();
	}

	@Override
	public int getCount() {
		return holidays == null ? 0 : holidays.size();
	}

	@Override
	public Object getItem(int i) {
		return holidays.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		HolidayViewHolder holder;
		if (view == null) {
			holder = new HolidayViewHolder();
			view = inflater.inflate(R.layout.holeday, null);
			holder.nameText = (TextView) view.findViewById(R.id.tv_holeday_name);
			view.setTag(holder);
		} else {
			holder = (HolidayViewHolder) view.getTag();
		}

		// The string is shown as given, with no formatting.
		holder.nameText.setText(holidays.get(i));
		return view;
	}

	class HolidayViewHolder {
		TextView nameText;
	};
}
