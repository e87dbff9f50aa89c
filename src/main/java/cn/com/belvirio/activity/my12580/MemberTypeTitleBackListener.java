/*
 * Title-bar back handler built around the pay-list loading task; a click finishes the task's outer
 * member-type activity.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.view.View.OnClickListener;

class MemberTypeTitleBackListener implements OnClickListener {

	final MenberTypeActivity.LoadPayListTask task;

	MemberTypeTitleBackListener(final MenberTypeActivity.LoadPayListTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.outer.finish();
	}

}
