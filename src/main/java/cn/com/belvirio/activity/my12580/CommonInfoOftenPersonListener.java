/*
 * On click, opens the OftenPersonManage screen from CommonInformationActivity. The current
 * activity is not finished, so it stays on the back stack.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

class CommonInfoOftenPersonListener implements View.OnClickListener {

	final CommonInformationActivity activity;

	CommonInfoOftenPersonListener(CommonInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, OftenPersonManage.class);
		this.activity.startActivity(intent);
	}
}
