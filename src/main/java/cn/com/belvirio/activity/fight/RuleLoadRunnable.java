/*
 * Starts a RuleQueryTask with one FlightDateRequest for the activity's flightInfo. The request
 * holds the carrier followed directly by the flight number, and the departure date wrapped in
 * CalendarDate and encoded by PriceCodeEncoder, the same shape BookingRunnable builds.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.activity.fight.model.FlightDateRequest;
import cn.com.belvirio.ui.PriceCodeEncoder;

class RuleLoadRunnable implements Runnable {
	final TicketRuleActivity activity;

	RuleLoadRunnable(final TicketRuleActivity ticketruleactivity) {
		activity = ticketruleactivity;
	}

	@Override
	public void run() {
		TicketRuleActivity.RuleQueryTask rulequerytask = activity.new RuleQueryTask();
		rulequerytask
				.execute(new FlightDateRequest[] { new FlightDateRequest(
						(new StringBuilder(String
								.valueOf(activity.flightInfo.carrier)))
								.append(activity.flightInfo.flightNumber).toString(),
						PriceCodeEncoder.encode(new CalendarDate(
								activity.flightInfo.depDate))) });
	}
}
