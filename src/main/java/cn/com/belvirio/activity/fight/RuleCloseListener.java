/*
 * A tap finishes TicketRuleActivity and does nothing else.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class RuleCloseListener implements View.OnClickListener {
	final TicketRuleActivity activity;

	RuleCloseListener(
			final TicketRuleActivity ticketruleactivity) {
		activity = ticketruleactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
