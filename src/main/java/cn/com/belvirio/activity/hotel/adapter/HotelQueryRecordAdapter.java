/*
 * Lists past hotel searches, one HotelSearchCondition per row, using the hotel_query_record_item
 * layout. Each row shows city, business area, hotel name, date range, price range and star range,
 * joined by separators. Recycled row views are reused, but the nine TextViews are looked up again
 * on every getView call.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.HotelQueryMainActivity;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;

import java.util.ArrayList;

public class HotelQueryRecordAdapter extends BaseAdapter {
	HotelQueryMainActivity activity;
	ArrayList<HotelSearchCondition> records;
	LayoutInflater inflater;
	/**
	 * These fields are shared by all rows and reassigned on each getView call, so after binding
	 * they point only at the last row's views.
	 */
	private TextView cityText, businessText, hotelNameText, departDateText,
			arriveDateText, minPriceText, maxPriceText, minStarText,
			maxStarText;

	public HotelQueryRecordAdapter(HotelQueryMainActivity activity,
			ArrayList<HotelSearchCondition> records) {
		this.activity = activity;
		this.records = records;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int i) {
		return records.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		HotelSearchCondition record = records.get(i);
		if (view == null) {
			view = inflater.inflate(R.layout.hotel_query_record_item, null);
		}
		cityText = (TextView) view.findViewById(R.id.tv_city_str);
		businessText = (TextView) view.findViewById(R.id.tv_bussiness_str);
		hotelNameText = (TextView) view.findViewById(R.id.tv_hotel_str);
		departDateText = (TextView) view.findViewById(R.id.tv_depart_time_str);
		arriveDateText = (TextView) view.findViewById(R.id.tv_arrive_time_str);
		minPriceText = (TextView) view.findViewById(R.id.tv_min_price_str);
		maxPriceText = (TextView) view.findViewById(R.id.tv_max_price_str);
		minStarText = (TextView) view.findViewById(R.id.tv_min_star_str);
		maxStarText = (TextView) view.findViewById(R.id.tv_max_star_str);
		cityText.setText(record.cityName + "|");
		businessText.setText(record.business + "|");
		hotelNameText.setText(record.hotelName);
		// substring(5) drops the first five characters of each date, so "abcdefgh" becomes "fgh".
		// A date shorter than five characters throws StringIndexOutOfBoundsException.
		departDateText.setText(record.checkInDate.substring(5) + "-");
		arriveDateText.setText(record.checkOutDate.substring(5) + "|");
		// Prices get a ￥ prefix and star levels a 星 suffix, with "-" between the low and high ends
		// and "|" after each group.
		minPriceText.setText("￥" + record.minPrice + "-");
		maxPriceText.setText("￥" + record.maxPrice + "|");
		minStarText.setText(record.minStar + "星-");
		maxStarText.setText(record.maxStar + "星");
		return view;
	}
}
