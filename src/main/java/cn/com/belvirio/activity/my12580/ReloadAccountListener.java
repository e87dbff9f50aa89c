/*
 * Click listener that calls goBack on the CurrencyAccountActivity it holds. The button itself does
 * nothing else.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class ReloadAccountListener implements View.OnClickListener {

	final CurrencyAccountActivity activity;

	/**
	 * 构造器
	 */
	ReloadAccountListener(CurrencyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}

}
