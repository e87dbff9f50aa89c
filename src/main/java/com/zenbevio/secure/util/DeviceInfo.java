/*
 * Collects device identifiers, reading each one fresh from the system on every call. Failures and
 * nulls become "", except in getMachineId, which always yields a UUID.
 */
package com.zenbevio.secure.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.com.belvirio.utils.NetworkUtils;

import java.util.UUID;

/**
 * The device identifiers every request carries; one that can't be read is "".
 */
public class DeviceInfo {

	private final Context context;

	/**
	 * Holding the application context keeps a passed Activity from being retained after it closes.
	 */
	private DeviceInfo(Context context) {
		this.context = context.getApplicationContext();
	}

	public static DeviceInfo getInstance(Context context) {
		return new DeviceInfo(context);
	}

	public String getImei() {
		String imei = NetworkUtils.getDeviceId(context);
		return imei == null ? "" : imei;
	}

	public String getImsi() {
		try {
			// This can throw, for instance a SecurityException without the phone-state permission,
			// and that case also gives "".
			String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	/** A UUID made from the system's device id. */
	public String getMachineId() {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// nameUUIDFromBytes is deterministic, so one ANDROID_ID always maps to the same UUID; a
		// null id becomes the text "null" and thus one fixed UUID.
		return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
	}

	public String getMac() {
		try {
			String mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}
}
