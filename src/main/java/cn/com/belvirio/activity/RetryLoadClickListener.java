/*
 * Retries loading notices on click. Without a network it only shows a toast; with one, it replaces
 * the empty-state image with a loading text and then calls loadNotice().
 */
package cn.com.belvirio.activity;

import android.view.View;

import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class RetryLoadClickListener implements View.OnClickListener {
	final MainActivity activity;

	RetryLoadClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(BaseActivity.context)) {
			DialogUtils.showToastRes(BaseActivity.context, R.string.network_info);
			return;
		}

		// The placeholder switches to the loading text before the load starts, so the user sees
		// progress right away.
		this.activity.noActiveImage.setVisibility(View.GONE);
		this.activity.noActiveText.setVisibility(View.VISIBLE);
		this.activity.noActiveText.setText("正在加载中...");

		this.activity.loadNotice();
	}
}
