/*
 * Opens the passenger-adding screen from the frequent-person manager, expecting a result back.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.fight.AddPassengerInfoActivity;

class OftenPersonAddListener implements View.OnClickListener {
	final OftenPersonManage manage;

	OftenPersonAddListener(OftenPersonManage manage) {
		this.manage = manage;
	}

	@Override
	public void onClick(View v) {
		// 添加常用旅客
		Intent i = new Intent(manage, AddPassengerInfoActivity.class);
		// The reply comes back to the manager under request code 100.
		manage.startActivityForResult(i, 100);
	}

}
