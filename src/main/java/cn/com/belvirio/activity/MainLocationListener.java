/*
 * Passes each fix from the Baidu location client to MainActivity.onLocation, which keeps it only
 * when it names a city.
 */
package cn.com.belvirio.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 主页定位监听器
 */
class MainLocationListener implements BDLocationListener {
	final MainActivity activity;

	MainLocationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.onLocation(location);
	}
}
