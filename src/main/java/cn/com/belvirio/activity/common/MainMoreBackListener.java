/*
 * Click handler that finishes the more-options activity passed to its constructor.
 */
package cn.com.belvirio.activity.common;

import android.view.View;

class MainMoreBackListener implements View.OnClickListener {
	final MainMoreActivity activity;

	MainMoreBackListener(MainMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
