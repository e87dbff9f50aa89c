/*
 * Opens Baidu Map with a driving route from the current BDLocation to the hotel, for the
 * map-choice dialog of NavigationClickListener; the dialog is cancelled before the intent is
 * built.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.hotel.model.HotelInfo;

import com.baidu.location.BDLocation;

import java.net.URISyntaxException;

class BaiduNavigationClickListener implements View.OnClickListener {
	final NavigationClickListener listener;
	private final Dialog dialog;
	private final BDLocation myAddrInfo;
	private final HotelInfo hotel;

	BaiduNavigationClickListener(NavigationClickListener listener, Dialog dialog,
			BDLocation myAddrInfo, HotelInfo hotel) {
		this.listener = listener;
		this.dialog = dialog;
		this.myAddrInfo = myAddrInfo;
		this.hotel = hotel;
	}

	@Override
	public void onClick(View v) {
		// 百度地图
		dialog.cancel();
		try {
			// Intent.getIntent parses an intent: URI; the part after #Intent sets the bdapp scheme
			// and the com.baidu.BaiduMap package, so the route goes to that app.
			Intent loveIntent = Intent.getIntent("intent://map/direction?"
					+ "origin=latlng:" + myAddrInfo.getLatitude() + ","
					+ myAddrInfo.getLongitude() + "|name:我的位置"
					+ "&destination=" + hotel.latitude + ","
					+ hotel.longitude
					+ "&mode=driving&region=西安&src=yourCompanyName|yourAppName"
					+ "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
			listener.listener.activity.startActivity(loveIntent);
		} catch (URISyntaxException e) {
			// A malformed URI is only logged, and nothing is launched.
			e.printStackTrace();
		}
	}
}
