/*
 * Starts loading coupons with a new LoadCouponsTask when the network is available; otherwise only
 * shows a network toast and loads nothing.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class CouponsLoadRunnable implements Runnable {
	final PayCoupons coupons;

	CouponsLoadRunnable(PayCoupons coupons) {
		this.coupons = coupons;
	}

	@Override
	public void run() {
		if (NetworkUtils.isNetworkAvailable(coupons)) {
			coupons.new LoadCouponsTask().execute();
		} else {
			DialogUtils.showLongToast(coupons,
					"网络不给力,请帮忙检查下您的网络");
		}
	}

}
