/*
 * When run, starts a CollectHotelTask and a PermanentHotelTask on the activity if the network is
 * available; otherwise it shows a long network-error toast.
 */
package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class LoadHotelsRunnable implements Runnable {
	final OfentHotelActivity activity;
	
	LoadHotelsRunnable(OfentHotelActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			activity.new CollectHotelTask().execute();
			activity.new PermanentHotelTask().execute();
		} else {
			DialogUtils.showLongToast(activity, "请检查网络是否异常！");
		}
	}
}
