/*
 * Click listener that closes the ConfirmLevelActivity it holds by calling finish() on it.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class FinishConfirmLevelListener implements View.OnClickListener {
	final ConfirmLevelActivity activity;

	FinishConfirmLevelListener(ConfirmLevelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
