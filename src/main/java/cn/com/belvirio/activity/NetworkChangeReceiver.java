/*
 * Keeps the static MainActivity.networkType current whenever a connectivity broadcast arrives: it
 * sets 0 when Wi-Fi is connected, or else stores the result of detectNetworkMode() when mobile
 * data is connected.
 */
package cn.com.belvirio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.belvirio.utils.LogUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
	final MainActivity activity;

	NetworkChangeReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.debug(MainActivity.TAG, "cmwap 网络状态改变");

		// "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
		ConnectivityManager connectivityManager = (ConnectivityManager) this.activity
				.getSystemService("connectivity");

		// Wi-Fi is checked first and takes priority over mobile. A null NetworkInfo counts as not
		// connected, and if neither network is connected, networkType keeps its previous value.
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiInfo != null && NetworkInfo.State.CONNECTED == wifiInfo.getState()) {
			MainActivity.networkType = 0;
			return;
		}

		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State state = mobileInfo == null ? null : mobileInfo.getState();
		if (NetworkInfo.State.CONNECTED == state) {
			LogUtils.debug(MainActivity.TAG,
					"cmwap网络状态改变****" + this.activity.detectNetworkMode() + "****0:wifi/cmnet,1:cmwap");
			MainActivity.networkType = this.activity.detectNetworkMode();
		}
	}
}
