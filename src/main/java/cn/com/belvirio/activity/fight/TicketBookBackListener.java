/*
 * Back tap on the index screen: a non-empty orderSuccessTip starts MainActivity before finishing;
 * otherwise the screen only finishes.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

class TicketBookBackListener implements View.OnClickListener {
	final TicketBookIndexActivity activity;

	TicketBookBackListener(final TicketBookIndexActivity ticketbookindexactivity) {
		activity = ticketbookindexactivity;
	}

	@Override
	public void onClick(View view) {
		// A null orderSuccessTip is not equal to the literal either, so it also takes the
		// MainActivity path.
		if (!"".equals(activity.orderSuccessTip)) {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.finish();
		}
	}
}
