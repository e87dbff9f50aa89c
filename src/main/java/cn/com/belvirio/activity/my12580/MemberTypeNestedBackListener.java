/*
 * Back handler built around the confirm-level task; a click finishes that task's outer member-type
 * activity.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.view.View.OnClickListener;

class MemberTypeNestedBackListener implements OnClickListener {

	final MenberTypeActivity.ConfirmLevelTask task;

	MemberTypeNestedBackListener(final MenberTypeActivity.ConfirmLevelTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.outer.finish();
	}

}
