/*
 * Handles the Baidu Map choice in the navigation dialog: it closes the dialog and launches a
 * driving route from the current location to the hotel through Baidu Map.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.hotel.model.HotelInfo;

import com.baidu.location.BDLocation;

import java.net.URISyntaxException;

class BaiduMapClickListener implements View.OnClickListener {
    final NavigateClickListener parent;
    private final Dialog dialog;
	private final BDLocation location;
	private final HotelInfo hotel;
	
	BaiduMapClickListener(NavigateClickListener parent, Dialog dialog, BDLocation location, HotelInfo hotel) {
            this.parent = parent;
            this.dialog = dialog;
            this.location = location;
            this.hotel = hotel;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.cancel();
		Intent intent;
		try {
			// Intent.getIntent parses the intent: URI form, where the part after #Intent sets the
			// bdapp scheme and the Baidu Map package, so the direction query reaches that app.
			intent = Intent.getIntent("intent://map/direction?" +
		            "origin=latlng:"+ location.getLatitude() + "," + location.getLongitude() + "|name:我的位置&" +   //起点信息
		            "destination=" + hotel.latitude + "," + hotel.longitude + "&" +           //终点信息
		            "mode=driving&" +          //导航方式
		            "region=西安&" +           //检索区域
		            "src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
		    	this.parent.adapter.context.startActivity(intent); // 启动调用
		} catch (URISyntaxException e) {
				// A malformed URI is only logged, so no activity starts and the dialog stays
				// closed.
				e.printStackTrace();
		}
	}
}
