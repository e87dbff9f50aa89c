/*
 * Closes the frequent-person management screen when its view is clicked.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class OftenPersonFinishListener implements View.OnClickListener {
	final OftenPersonManage manage;

	OftenPersonFinishListener(OftenPersonManage manage) {
		this.manage = manage;
	}

	@Override
	public void onClick(View v) {
		manage.finish();
	}

}
