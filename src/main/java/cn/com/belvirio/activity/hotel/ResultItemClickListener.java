/*
 * Handles taps on search suggestions in InputHotelSelectActivity. It turns the tapped summary into
 * a result intent for the caller. The summary's type string decides which extras are sent and how
 * the shared HotelQueryPanel.clearLocationQuery flag is set. The activity then returns RESULT_OK
 * and finishes.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.belvirio.activity.hotel.model.HotelRecord;

class ResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final InputHotelSelectActivity.HotelSearchTask holder;

	ResultItemClickListener(InputHotelSelectActivity.HotelSearchTask task) {
		this.holder = task;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Type "1" sends keyId as groupId and hotelKey as HotelText, and sets the flag to false.
		if (holder.activity.hotelSummaries.get(position).type.equals("1")) {
			HotelQueryPanel.clearLocationQuery = false;
			intent.putExtra("groupId", holder.activity.hotelSummaries.get(position).keyId);
			intent.putExtra("HotelText", holder.activity.hotelSummaries.get(position).hotelKey);
		} else if (holder.activity.hotelSummaries.get(position).type.equals("2")) {
			// 酒店
			HotelQueryPanel.clearLocationQuery = true;
			// Type "2" sends the key under both hotelNames and HotelText, and sets the flag to
			// true.
			intent.putExtra("hotelNames", holder.activity.hotelSummaries.get(position).hotelKey);
			intent.putExtra("HotelText", holder.activity.hotelSummaries.get(position).hotelKey);
		} else if (holder.activity.hotelSummaries.get(position).type.equals("3")) {
			HotelQueryPanel.clearLocationQuery = false;
			// Type "3" sends the xBaidu and yBaidu values plus HotelText, and sets the flag to
			// false.
			intent.putExtra("xBaidu", holder.activity.hotelSummaries.get(position).xBaidu);
			intent.putExtra("yBaidu", holder.activity.hotelSummaries.get(position).yBaidu);
			intent.putExtra("HotelText",
					holder.activity.hotelSummaries.get(position).hotelKey);
		} else if (holder.activity.hotelSummaries.get(position).type.equals("4")) {
			// 商圈标识
			HotelQueryPanel.clearLocationQuery = true;
			// Type "4" puts keyId into starName and hotelKey into hotelName of a HotelRecord under
			// BusinessCircle. It sends no HotelText and sets the flag to true.
			HotelRecord hotelRecord = new HotelRecord();
			hotelRecord.starName = holder.activity.hotelSummaries.get(position).keyId;
			hotelRecord.hotelName = holder.activity.hotelSummaries.get(position).hotelKey;
			intent.putExtra("BusinessCircle", hotelRecord);
		} else if (holder.activity.hotelSummaries.get(position).type.equals("5")) {
			HotelQueryPanel.clearLocationQuery = true;
			HotelRecord hotelRecord = new HotelRecord();
			// Type "5" uses the same BusinessCircle extra but puts keyId into hotelId instead of
			// starName.
			hotelRecord.hotelId = holder.activity.hotelSummaries.get(position).keyId;
			hotelRecord.hotelName = holder.activity.hotelSummaries.get(position).hotelKey;
			intent.putExtra("BusinessCircle", hotelRecord);
		}
		// Any other type still returns RESULT_OK, with an intent that has no extras and with the
		// flag left unchanged.
		holder.activity.setResult(Activity.RESULT_OK, intent);
		holder.activity.finish();
	}
}
