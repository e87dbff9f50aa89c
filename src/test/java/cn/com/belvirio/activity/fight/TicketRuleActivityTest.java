/*
 * Robolectric test, run against the test server that ServerTest provides, for the rule screen. It
 * opens TicketRuleActivity with a flight, an empty RoundTripQuery and three rule extras, then
 * checks the refund text is shown as given. It also checks the change row reads 不得改期 when the
 * other two rule extras are empty. The stop-over time shows up only after a later load, so the
 * test waits for it.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.util.concurrent.Callable;

/** The refund and change rules of a cabin, and the stop-over of a flight that has one. */
@RunWith(RobolectricTestRunner.class)
public class TicketRuleActivityTest extends ServerTest {

	@Test
	public void showsTheRulesAndTheStopOverTimes() throws Exception {
		FlightInfo flight = new FlightInfo();
		flight.carrier = "CA";
		flight.flightNumber = "1315";
		// depDate is stored as text, taken from the LocalDate-style value FlightApi2Test.next
		// returns for MONDAY.
		flight.depDate = FlightApi2Test.next(DayOfWeek.MONDAY).toString();
		// A viaPort of 1 gives the flight a stop-over, so the screen looks up the stop times; with
		// no stop the tv_jingting_gotime check would have nothing to wait for.
		flight.viaPort = 1;
		Intent intent = new Intent().putExtra("INTENT_KEY_FLIGHT", flight).putExtra("FlightQueryCondition", new RoundTripQuery())
				.putExtra("INTENT_KEY_RULE_ENDORSEMENT", "起飞前2小时以前收取票面价20%退票费")
				.putExtra("INTENT_KEY_RULE_REFUNDMEMO", "").putExtra("INTENT_KEY_RULE_SIGNTICKET", "");
		final TicketRuleActivity activity = Robolectric.buildActivity(TicketRuleActivity.class, intent).setup().get();
		assertEquals("起飞前2小时以前收取票面价20%退票费", ((TextView) activity.findViewById(R.id.tv_tuipiao_rule)).getText().toString());
		assertEquals("不得改期", ((TextView) activity.findViewById(R.id.tv_gaiqian_rule)).getText().toString());
		// The stop-over times are filled in after the screen's request answers, so the test polls
		// until the view is non-empty before comparing.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) activity.findViewById(R.id.tv_jingting_gotime)).getText().length() > 0;
			}
		});
		assertEquals("15:20-16:10", ((TextView) activity.findViewById(R.id.tv_jingting_gotime)).getText().toString());
	}
}
