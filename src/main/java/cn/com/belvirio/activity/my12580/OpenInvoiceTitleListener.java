/*
 * Click listener that starts OftenInvoiceTitle from the CommonInformationActivity it holds, using
 * an explicit intent. The current screen is not finished, so it stays under the new one.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

/**
 * 打开常用发票抬头管理的监听器
 */
class OpenInvoiceTitleListener implements View.OnClickListener {

	final CommonInformationActivity activity;

	/**
	 * 构造器
	 */
	OpenInvoiceTitleListener(CommonInformationActivity activity) {
		this.activity = activity;
	}

	/**
	 * 打开常用发票抬头管理
	 */
	@Override
	public void onClick(View v) {
		// 打开常用发票抬头管理
		Intent intent = new Intent(this.activity, OftenInvoiceTitle.class);
		activity.startActivity(intent);
	}

}
