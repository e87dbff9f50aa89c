// Stand-in for the Baidu location SDK (a device, not rebuilt). There is no positioning here: it
// reports a fix only where the system property "stub.location" gives one, as
// "latitude,longitude,province,city,district,street"; otherwise it reports a failed fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The option is stored but never read, so a scanSpan brings no repeated fixes here, where the
	 * Baidu SDK locates again every scanSpan milliseconds.
	 */
	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public int requestLocation() {
		if (!started) {
			return 1;
		}
		final BDLocation location = currentFix();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}

	private static BDLocation currentFix() {
		String setting = System.getProperty("stub.location");
		if (setting == null || setting.trim().length() == 0) {
			return new BDLocation();
		}
		String[] parts = setting.split(",", -1);
		String[] names = new String[4];
		for (int i = 0; i < 4; i++) {
			names[i] = parts.length > i + 2 ? parts[i + 2] : "";
		}
		return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
				names[0], names[1], names[2], names[3]);
	}
}
