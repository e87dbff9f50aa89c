/*
 * Click listener that starts OftenAddressManage from the CommonInformationActivity it holds, using
 * an explicit intent. The current screen is not finished, so it stays under the new one.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

/**
 * 打开常用地址管理的监听器
 */
class OpenAddressManageListener implements View.OnClickListener {

	final CommonInformationActivity activity;

	/**
	 * 构造器
	 */
	OpenAddressManageListener(CommonInformationActivity activity) {
		this.activity = activity;
	}

	/**
	 * 打开“常用地址管理”
	 */
	@Override
	public void onClick(View v) {
		// 打开“常用地址管理”
		Intent intent = new Intent(this.activity, OftenAddressManage.class);
		activity.startActivity(intent);
	}

}
