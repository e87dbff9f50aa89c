/*
 * Shows a list whose items are either Address or ItineraryInfo records, filling one shared row
 * layout differently for each. A check mark appears only on the row at selectedPosition, a static
 * field shared by every instance of this adapter. Any item that is not an Address is cast to
 * ItineraryInfo, so other item types throw ClassCastException.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.model.ItineraryInfo;
import cn.com.belvirio.activity.my12580.model.Address;

import java.util.ArrayList;

public class ItineraryAdapter extends BaseAdapter {
	/**
	 * -1 means no row is checked; since the field is static, a value set for one list also applies
	 * to any other list using this adapter.
	 */
	public static int selectedPosition = -1;
	private Context context;
	private ArrayList<?> items;

	public ItineraryAdapter(Context context, ArrayList<?> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Empties the caller's own list, since items holds that reference; it does not call
	 * notifyDataSetChanged, so the view refreshes only once that is done.
	 */
	public void clear() {
		if (items != null)
			items.clear();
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

	/**
	 * Suppresses the warning raised by reading View constants such as INVISIBLE through the
	 * check_flag instance.
	 */
	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated every time, so the views hidden in the itinerary branch never stay
		// hidden in an address row.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.itineray_item, null);
		ItineraryViewHolder holder = new ItineraryViewHolder();
		holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		holder.tv_phone_or_time = (TextView) convertView
				.findViewById(R.id.tv_phone_or_time);
		holder.tv_city_address = (TextView) convertView
				.findViewById(R.id.tv_city_address);
		holder.tv_address_detail = (TextView) convertView
				.findViewById(R.id.tv_address_detail);
		holder.tv_zip_cod = (TextView) convertView
				.findViewById(R.id.tv_zip_cod);
		holder.check_flag = (ImageView) convertView
				.findViewById(R.id.check_flag);
		convertView.setTag(holder);
		if (items.get(position) instanceof Address) {
			Address address = (Address) items.get(position);
			holder.check_flag.setVisibility(holder.check_flag.INVISIBLE);
			holder.tv_name.setText(address.recipients);
			holder.tv_phone_or_time.setText(address.recipientsTel);
			// The three ids are joined with no separator.
			holder.tv_city_address.setText(address.provinceId + address.cityId
					+ address.townId);
			holder.tv_zip_cod.setText(address.zipCode);
			holder.tv_address_detail.setText(address.address);
		} else {
			ItineraryInfo info = (ItineraryInfo) items.get(position);
			holder.check_flag.setVisibility(holder.check_flag.INVISIBLE);
			holder.tv_name.setText("服务时间：" + info.startTime + "-" + info.endTime);
			holder.tv_phone_or_time.setVisibility(View.GONE);
			holder.tv_address_detail.setText(info.prnAddr);
			holder.tv_city_address.setVisibility(View.GONE);
			holder.tv_zip_cod.setVisibility(View.GONE);
		}
		// Both branches hide the check mark first, so it shows only on the selected row.
		if (selectedPosition == position) {
			holder.check_flag.setVisibility(holder.check_flag.VISIBLE);
		}
		return convertView;
	}

	class ItineraryViewHolder {
		TextView tv_name;
		TextView tv_phone_or_time;
		TextView tv_city_address;
		TextView tv_address_detail;
		TextView tv_zip_cod;
		ImageView check_flag;
	}

}
