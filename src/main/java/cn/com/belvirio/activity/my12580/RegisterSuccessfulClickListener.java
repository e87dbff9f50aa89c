/*
 * Leaves the registration success screen by handing the activity's breakPoint to its
 * jumpByBreakPoint method.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class RegisterSuccessfulClickListener implements View.OnClickListener {
	final RegisteMonberSuccessfulActivity activity;

	RegisterSuccessfulClickListener(RegisteMonberSuccessfulActivity registeMonberSuccessfulActivity) {
		this.activity = registeMonberSuccessfulActivity;
	}

	@Override
	public void onClick(View v) {
		activity.jumpByBreakPoint(activity.breakPoint);
	}
}
