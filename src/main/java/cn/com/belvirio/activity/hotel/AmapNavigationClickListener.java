/*
 * Launches a driving route in the Amap app from the device's current location to a hotel, when the
 * user picks that row in the map-choice dialog built by NavigationClickListener. The dialog is
 * cancelled first, then an androidamap route URI is built from the BDLocation start point and the
 * hotel's latitude and longitude.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.belvirio.activity.hotel.model.HotelInfo;

import com.baidu.location.BDLocation;

class AmapNavigationClickListener implements View.OnClickListener {
	final NavigationClickListener listener;
	private final Dialog dialog;
	private final BDLocation myAddrInfo;
	private final HotelInfo hotel;

	AmapNavigationClickListener(NavigationClickListener listener, Dialog dialog,
			BDLocation myAddrInfo, HotelInfo hotel) {
		this.listener = listener;
		this.dialog = dialog;
		this.myAddrInfo = myAddrInfo;
		this.hotel = hotel;
	}

	@Override
	public void onClick(View v) {
		// 高德地图
		dialog.cancel();
		Intent mapLeve = new Intent("android.intent.action.VIEW", Uri
				.parse("androidamap://route?" + "sourceApplication=softname"
						+ "&slat=" + myAddrInfo.getLatitude() + "&slon="
						+ myAddrInfo.getLongitude() + "&sname=我的位置"
						+ "&dlat=" + hotel.latitude + "&dlon="
						+ hotel.longitude
						+ "&dname=目的地&dev=0&m=0&t=2&showType=1"));
		// Binding the intent to this package means only that app may handle the route URI.
		mapLeve.setPackage("com.autonavi.minimap");
		listener.listener.activity.startActivity(mapLeve);
	}
}
