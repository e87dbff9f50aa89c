/*
 * Finishes the contact popularize screen when the view it is set on is tapped.
 */
package cn.com.belvirio.activity.common;

import android.view.View;

class PopularizeBackListener implements View.OnClickListener {
	final PhonePopularizeActivity activity;

	PopularizeBackListener(PhonePopularizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
