/*
 * Finishes the SplendidShareActivity it holds when the view it is attached to is clicked, setting
 * no result.
 */
package cn.com.belvirio.activity.common;

import android.view.View;

class SplendidShareBackListener implements View.OnClickListener {
	final SplendidShareActivity activity;

	SplendidShareBackListener(SplendidShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
