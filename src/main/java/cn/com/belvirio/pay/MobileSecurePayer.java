package cn.com.belvirio.pay;

import android.app.Activity;
import android.os.Handler;

/**
 * Hands an order to the card-payment plug-in, which answers the handler with what and the signed
 * pay result as JSON text.
 */
public class MobileSecurePayer {
	/**
	 * The plug-in (com.zenbevio.secure) is not part of the build yet, so no order is handed over:
	 * nothing is paid and the handler gets no answer.
	 */
	public boolean pay(String order, Handler handler, int what, Activity activity) {
		return false;
	}
}
