/*
 * Closes the chooser dialog and opens the hotel's latitude, longitude and name as a geo URI in a
 * map app, started from the adapter's context.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.location.BDLocation;

import cn.com.belvirio.activity.hotel.model.HotelInfo;

/**
 * Chooser button "自带地图": shows the hotel's point in the device's own map app.
 */
class SelfMapClickListener implements View.OnClickListener {
	final NavigateClickListener parent;
	private final Dialog dialog;
	private final BDLocation location;
	private final HotelInfo hotel;

	SelfMapClickListener(NavigateClickListener parent, Dialog dialog, BDLocation location, HotelInfo hotel) {
		this.parent = parent;
		this.dialog = dialog;
		this.location = location;
		this.hotel = hotel;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		// For example, latitude 31.2, longitude 121.5 and name Grand Hotel give
		// geo:31.2,121.5?q=31.2,121.5(Grand Hotel).
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + hotel.latitude + "," + hotel.longitude
				+ "?q=" + hotel.latitude + "," + hotel.longitude + "(" + hotel.hotelName + ")"));
		// The adapter's context need not be an Activity, and Android requires
		// FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		parent.adapter.context.startActivity(intent);
	}
}
