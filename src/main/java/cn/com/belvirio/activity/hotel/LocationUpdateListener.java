/*
 * Location callback for NearbySearchTask. It dismisses the waiting dialog whenever it is shown.
 * Only when the fix has an address does it update MainActivity.currentCity and currentLocation.
 * Unlike LocationListener, it shows no toast.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;

import cn.com.belvirio.activity.MainActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationUpdateListener implements BDLocationListener {
	private final Dialog dialog;
	final HotelQueryPanel.NearbySearchTask task;

	LocationUpdateListener(HotelQueryPanel.NearbySearchTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if ((location != null)
				&& (location.getAddrStr() != null)) {
			MainActivity.currentCity = location
					.getAddrStr().split("市")[0];
			MainActivity.currentLocation = location;
		}
	}
}
