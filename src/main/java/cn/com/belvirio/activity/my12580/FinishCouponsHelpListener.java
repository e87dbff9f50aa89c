/*
 * Holds one CouponsHelp screen and ends it through finish() when the bound view is clicked.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

/**
 * 完成优惠券帮助页面的监听器
 */
class FinishCouponsHelpListener implements View.OnClickListener {

	final CouponsHelp activity;

	/**
	 * 构造器
	 */
	FinishCouponsHelpListener(CouponsHelp activity) {
		this.activity = activity;
	}

	/**
	 * 完成优惠券帮助页面
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
