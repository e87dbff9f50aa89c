package cn.com.belvirio.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;

import com.google.gson.Gson;
import com.zenbevio.secure.activity.Plugin;
import com.zenbevio.secure.common.CacheManager;
import com.zenbevio.secure.domain.PayRequest;

import java.util.Map;

/**
 * Hands an order to the card-payment plug-in, which answers the handler with what and the signed
 * pay result as JSON text.
 */
public class MobileSecurePayer {
	/**
	 * Leaves the order and the answer's way back for the plug-in under this process's pid and
	 * starts it; false when the order isn't JSON.
	 */
	public boolean pay(String order, Handler handler, int what, Activity activity) {
		PayRequest request;
		try {
			request = new Gson().fromJson(order, PayRequest.class);
		} catch (RuntimeException e) {
			return false;
		}
		if (request == null) {
			return false;
		}
		int pid = Process.myPid();
		Map<String, Object> cache = CacheManager.getInstance().getCacheMap();
		cache.put(String.valueOf(pid), pid);
		cache.put(pid + "_PayRequest", request);
		cache.put(pid + "_Handler", new PluginResultHandler(handler, what));
		activity.startActivity(new Intent(activity, Plugin.class).putExtra("CallingPid", pid));
		return true;
	}
}
