/*
 * Closes the hosting HBDMainActivity by calling finish when the title-bar back button is clicked.
 */
package cn.com.belvirio.activity.cash.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final HBDMainActivity activity;

	BackClickListener(HBDMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();			}
}
