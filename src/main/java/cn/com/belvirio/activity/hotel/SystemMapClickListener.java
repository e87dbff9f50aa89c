/*
 * Closes the map chooser dialog and opens the point held in the activity's location field in an
 * app that handles geo URIs.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.location.BDLocation;

/**
 * Chooser button "自带地图": shows the hotel's point in the device's own map app.
 */
class SystemMapClickListener implements View.OnClickListener {

    final HotelLocMapActivity activity;
    private final Dialog dialog;
    private final BDLocation location;

    SystemMapClickListener(HotelLocMapActivity activity, Dialog dialog, BDLocation location) {
        this.activity = activity;
        this.dialog = dialog;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        // Cancels the dialog first so it does not stay open behind the map app.
        dialog.cancel();
        // The coordinates appear twice, e.g. geo:39.9,116.4?q=39.9,116.4; the query repeats them
        // as the point to mark, with no label in parentheses.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + activity.location.latitude + ","
                + activity.location.longitude + "?q=" + activity.location.latitude + "," + activity.location.longitude)));
    }
}
