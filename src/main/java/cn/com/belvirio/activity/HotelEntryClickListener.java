/*
 * On a tap, starts the hotel query screen, then a first-visit screen when the stored isFirst flag
 * says so.
 */
package cn.com.belvirio.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.hotel.FistIntoHotelQueryActivity;
import cn.com.belvirio.activity.hotel.HotelQueryMainActivity;

/**
 * Opens the hotel search form; on the first visit the questionnaire opens above it.
 */
class HotelEntryClickListener implements View.OnClickListener {
	final MainActivity activity;

	HotelEntryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, HotelQueryMainActivity.class));
		// The flag defaults to true, so with no stored value the first-visit screen opens; this
		// listener only reads the flag and never writes it.
		if (activity.getSharedPreferences(AppConstants.FIRST_COME_IN_HOTEL_KEY, Context.MODE_PRIVATE).getBoolean("isFirst", true)) {
			// Started after the query screen, so it lands above it.
			activity.startActivity(new Intent(activity, FistIntoHotelQueryActivity.class));
		}
	}
}
