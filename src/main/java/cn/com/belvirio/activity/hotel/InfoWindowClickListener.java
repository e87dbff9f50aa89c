/*
 * Opens RoomTypeActivity when a marker's info window is tapped, but only if NetworkUtils reports
 * an available network. Otherwise it shows the network_info toast and stays on the map.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.baidu.mapapi.map.InfoWindow;

class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

    final MarkerClickListener2 markerListener;

    InfoWindowClickListener(MarkerClickListener2 markerListener) {
        this.markerListener = markerListener;
    }

    @Override
    public void onInfoWindowClick() {
        if (!NetworkUtils.isNetworkAvailable(markerListener.activity))
            DialogUtils.showToastRes(markerListener.activity, R.string.network_info);
        else {
            // The intent carries no extras, so this call does not pass the tapped hotel along.
            Intent intent = new Intent(markerListener.activity, RoomTypeActivity.class);
            markerListener.activity.startActivity(intent);
        }
    }
}
