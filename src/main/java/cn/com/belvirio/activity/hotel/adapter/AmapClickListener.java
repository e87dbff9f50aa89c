/*
 * Handles the Amap choice in the navigation dialog: it closes the dialog and starts the Amap app
 * with a route from the current location to the hotel.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.belvirio.activity.hotel.model.HotelInfo;

import com.baidu.location.BDLocation;

class AmapClickListener implements View.OnClickListener {
    final NavigateClickListener parent;
    private final Dialog dialog;
	private final BDLocation location;
	private final HotelInfo hotel;
		
	AmapClickListener(NavigateClickListener parent, Dialog dialog, BDLocation location, HotelInfo hotel) {
            this.parent = parent;
            this.dialog = dialog;
            this.location = location;
            this.hotel = hotel;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is cancelled first, so it is gone even if the launch below throws.
		this.dialog.cancel();
			 Intent intent = new Intent("android.intent.action.VIEW", 
                        Uri.parse("androidamap://route?sourceApplication=softname" + 
                                      "&slat=" + location.getLatitude() + "&slon="+  location.getLongitude() + "&sname=我的位置 " +
                                      "&dlat=" + hotel.latitude + "&dlon=" + hotel.longitude + "&dname=目的地&dev=0&m=0&t=2&showType=1"));  
                // Binding the intent to the Amap package means only that app receives the
                // androidamap route URI; the start point is the located position and the end point
                // is the hotel's latitude and longitude.
                intent.setPackage("com.autonavi.minimap");
                // The activity starts from the hotel adapter's context, reached through the parent
                // navigation listener.
                this.parent.adapter.context.startActivity(intent);
	}
}
