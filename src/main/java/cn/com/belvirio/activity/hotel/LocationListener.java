/*
 * Location callback for HotelQueryPanel. A fix with an address dismisses the waiting dialog, shows
 * a success toast, stores the city and location in MainActivity's static fields, grays the
 * my-location button and sets the city label to "附近的酒店". A missing fix or a missing address shows
 * only a failure toast.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;

import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationListener  implements BDLocationListener {
	private final Dialog dialog;
	final HotelQueryPanel host;

	LocationListener(HotelQueryPanel host, Dialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null && location.getAddrStr() != null) {
			// The dialog may be null or already closed, so it is checked before being dismissed.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			DialogUtils.showLongToast(host.activity, "定位成功");

			// The city is the address text before the first "市"; if there is no "市", the whole
			// address is kept.
			MainActivity.currentCity = location.getAddrStr().split("市")[0];
			MainActivity.currentLocation = location;
			host.myLocationButton.setCompoundDrawablesWithIntrinsicBounds(null,
					host.activity.getResources().getDrawable(R.drawable.hotel_map_location_gray),
					null, null);
			host.myLocationButton.setTextColor(host.activity.getResources().getColor(R.color.C7));
			host.cityNameView.setText("附近的酒店");

		} else {
			DialogUtils.showLongToast(host.activity, "定位失败啦，可以选择城市试试");

		}
	}
}
