/*
 * Finishes the registration code screen when the attached view is clicked.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class RegisterCodeSendFinishListener implements View.OnClickListener {
	final RegisterRetrieveCodeSend activity;

	RegisterCodeSendFinishListener(RegisterRetrieveCodeSend registerRetrieveCodeSend) {
		this.activity = registerRetrieveCodeSend;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
