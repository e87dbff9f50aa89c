/*
 * Closes the CommonInformationActivity when the view it is attached to is clicked.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class CommonInfoFinishListener implements View.OnClickListener {
	final CommonInformationActivity activity;

	CommonInfoFinishListener(CommonInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
