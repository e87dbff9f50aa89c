package cn.com.belvirio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.belvirio.utils.LogUtils;

/**
 * Updates MainActivity.networkType whenever connectivity changes.
 */
class NetworkChangeReceiver extends BroadcastReceiver {
	final MainActivity activity;

	NetworkChangeReceiver(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {
		LogUtils.debug(MainActivity.TAG, "cmwap 网络状态改变");

		ConnectivityManager localConnectivityManager = (ConnectivityManager) this.activity
				.getSystemService("connectivity");

		// type 1 is wifi, type 0 is mobile
		NetworkInfo localWifiInfo = localConnectivityManager.getNetworkInfo(1);
		if (localWifiInfo != null && NetworkInfo.State.CONNECTED == localWifiInfo.getState()) {
			// When wifi is connected the type is 0, and mobile is not checked.
			MainActivity.networkType = 0;
			return;
		}

		// Checked only when wifi is not connected.
		NetworkInfo localMobileInfo = localConnectivityManager.getNetworkInfo(0);
		NetworkInfo.State localState = localMobileInfo == null ? null : localMobileInfo.getState();
		// If neither wifi nor mobile is connected, networkType keeps its previous value.
		if (NetworkInfo.State.CONNECTED == localState) {
			LogUtils.debug(MainActivity.TAG,
					"cmwap网络状态改变****" + this.activity.detectNetworkMode() + "****0:wifi/cmnet,1:cmwap");
			MainActivity.networkType = this.activity.detectNetworkMode();
		}
	}
}
