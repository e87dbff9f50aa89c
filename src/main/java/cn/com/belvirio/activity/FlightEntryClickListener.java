/*
 * Starts TicketBookIndexActivity from the main screen on a tap; the intent carries no extras.
 */
package cn.com.belvirio.activity;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.fight.TicketBookIndexActivity;

class FlightEntryClickListener implements View.OnClickListener {
	final MainActivity activity;

	FlightEntryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, TicketBookIndexActivity.class));
	}
}
