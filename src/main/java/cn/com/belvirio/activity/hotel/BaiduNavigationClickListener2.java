package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.baidu.location.BDLocation;

import java.net.URISyntaxException;

/**
 * Opens driving directions in Baidu Map from the device fix to the hotel.
 */
class BaiduNavigationClickListener2 implements View.OnClickListener {

    final HotelLocMapActivity activity;
    private final Dialog dialog;
    private final BDLocation location;

    BaiduNavigationClickListener2(HotelLocMapActivity activity, Dialog dialog, BDLocation location) {
        this.activity = activity;
        this.dialog = dialog;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // Intent.getIntent parses the intent: URI. A parse error is only logged, and nothing is
        // launched.
        try {
            // Coordinates are appended as plain doubles in "lat,lng" order for both origin and
            // destination, for example "latlng:34.2,108.9".
            Intent intent = Intent
                    .getIntent((new StringBuilder())
                            .append("intent://map/direction?origin=latlng:")
                            .append(location.getLatitude()).append(",")
                            .append(location.getLongitude())
                            .append("|name:我的位置&destination=")
                            .append(activity.location.latitude).append(",")
                            .append(activity.location.longitude)
                            .append(
                                    "&mode=driving&region=西安&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end")
                            .toString());

            activity.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
