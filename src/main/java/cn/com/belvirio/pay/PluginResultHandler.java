package cn.com.belvirio.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

/**
 * Takes the plug-in's answer (what 0x01020510, a PayResult) and hands the caller's handler its own
 * what with the result as JSON text, the fields under the pay service's names.
 */
class PluginResultHandler extends Handler {
	private final Handler caller;
	private final int what;

	PluginResultHandler(Handler caller, int what) {
		super(Looper.getMainLooper());
		this.caller = caller;
		this.what = what;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0x01020510) {
			caller.sendMessage(caller.obtainMessage(what, new Gson().toJson(msg.obj)));
		}
	}
}
