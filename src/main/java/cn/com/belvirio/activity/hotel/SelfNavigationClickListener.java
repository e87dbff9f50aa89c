/*
 * Closes the map chooser dialog, then opens the hotel's position in an app that handles geo URIs.
 * It reaches the activity through the parent NavigationClickListener's own listener field.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.location.BDLocation;

import cn.com.belvirio.activity.hotel.model.HotelInfo;

/**
 * Chooser button "自带地图": shows the hotel's point in the device's own map app.
 */
class SelfNavigationClickListener implements View.OnClickListener {
	final NavigationClickListener listener;
	private final Dialog dialog;
	private final BDLocation myAddrInfo;
	private final HotelInfo hotel;

	SelfNavigationClickListener(NavigationClickListener listener, Dialog dialog,
			BDLocation myAddrInfo, HotelInfo hotel) {
		this.listener = listener;
		this.dialog = dialog;
		this.myAddrInfo = myAddrInfo;
		this.hotel = hotel;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		// Builds a URI such as geo:31.2,121.5?q=31.2,121.5(Grand Hotel) from the hotel's latitude,
		// longitude and name; the text in parentheses labels the marker.
		listener.listener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + hotel.latitude + ","
				+ hotel.longitude + "?q=" + hotel.latitude + "," + hotel.longitude + "(" + hotel.hotelName + ")")));
	}
}
