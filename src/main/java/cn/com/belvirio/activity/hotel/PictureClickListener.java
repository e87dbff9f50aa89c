/*
 * Opens the hotel's picture screen from the map popup's image, reached through
 * MarkerClickListener's activity. Without a network connection only a toast is shown; otherwise
 * PictureActivity is started with the hotel's id under the HOTELID extra key.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class PictureClickListener implements View.OnClickListener {
	final MarkerClickListener listener;
	private final HotelInfo	  hotel;

	PictureClickListener(MarkerClickListener listener, HotelInfo hotel) {
		this.listener = listener;
		this.hotel = hotel;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(listener.activity)) {
			DialogUtils.showToastRes(listener.activity,
					R.string.network_info);
		} else {
			Intent intent2Picture = new Intent();
			intent2Picture.setClass(listener.activity, PictureActivity.class);
			intent2Picture.putExtra("HOTELID", hotel.hotelId);
			listener.activity.startActivity(intent2Picture);
		}
	}
}
