/*
 * Done handler built around the pay-list loading task; a click finishes that task's outer
 * member-type activity.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.view.View.OnClickListener;

// onClick Listener
class MemberTypeDoneListener implements OnClickListener {

	final MenberTypeActivity.LoadPayListTask task;

	MemberTypeDoneListener(final MenberTypeActivity.LoadPayListTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.outer.finish();
	}

}
