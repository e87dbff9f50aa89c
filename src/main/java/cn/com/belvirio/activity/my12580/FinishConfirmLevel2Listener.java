/*
 * Click listener that closes the ConfirmLevelActivity2 it holds by calling finish() on it.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class FinishConfirmLevel2Listener implements View.OnClickListener {
	final ConfirmLevelActivity2 activity;

	FinishConfirmLevel2Listener(ConfirmLevelActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
