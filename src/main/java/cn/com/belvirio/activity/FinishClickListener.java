/*
 * Closes the card-input screen on click; since no result is set, the caller receives
 * RESULT_CANCELED.
 */
package cn.com.belvirio.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final InputCardActivity activity;

	FinishClickListener(InputCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
