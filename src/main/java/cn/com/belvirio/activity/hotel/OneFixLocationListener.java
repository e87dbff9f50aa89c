package cn.com.belvirio.activity.hotel;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Hands the first fix to the wrapped listener, then unregisters itself and stops the client.
 */
class OneFixLocationListener implements BDLocationListener {
	final LocationClient client;
	final BDLocationListener listener;

	OneFixLocationListener(LocationClient client, BDLocationListener listener) {
		this.client = client;
		this.listener = listener;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		listener.onReceiveLocation(location);
		client.unRegisterLocationListener(this);
		client.stop();
	}
}
