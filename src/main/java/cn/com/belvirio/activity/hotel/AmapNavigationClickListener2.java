package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.location.BDLocation;

class AmapNavigationClickListener2 implements View.OnClickListener {

    final HotelLocMapActivity activity;
    private final Dialog dialog;
    private final BDLocation location;

    AmapNavigationClickListener2(HotelLocMapActivity activity, Dialog dialog, BDLocation location) {
        this.activity = activity;
        this.dialog = dialog;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // The start coordinates come from the BDLocation passed in, and the end coordinates from
        // activity.convertedLocation; every other query value is fixed text sent with each
        // request.
        Intent it = new Intent("android.intent.action.VIEW",
                Uri.parse((new StringBuilder())
                        .append("androidamap://route?sourceApplication=softname&slat=")
                        .append(location.getLatitude()).append("&slon=")
                        .append(location.getLongitude())
                        .append("&sname=我的位置&dlat=")
                        .append(activity.convertedLocation.latitude)
                        .append("&dlon=")
                        .append(activity.convertedLocation.longitude)
                        .append("&dname=目的地&dev=0&m=0&t=2&showType=1")
                        .toString()));
        // With the package set, the system delivers the intent only to that app; startActivity
        // throws ActivityNotFoundException when no such activity exists, and nothing here catches
        // it.
        it.setPackage("com.autonavi.minimap");
        activity.startActivity(it);
    }
}
