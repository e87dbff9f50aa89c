/*
 * Opens the second cabin-choice screen for one flight and checks the cabin rows it builds from the
 * stub back end. The test fills a FlightInfo with the route, a next-Monday date, a departure time
 * and the carrier plus flight number, then launches the screen with it and an empty CabinInfo.
 * Once the list has an adapter, it reads each row's cabin name and fare into one string and
 * compares the whole list.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.activity.fight.model.FlightInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The cabins of one flight, fetched again from the back end. */
@RunWith(RobolectricTestRunner.class)
public class ChooseFilterFlight2ActiivityTest extends ServerTest {

	@Test
	public void listsEveryCabinOfTheFlightWithSeatsLeft() throws Exception {
		FlightInfo flight = new FlightInfo();
		flight.fromCityCode = "BJS";
		flight.toCityCode = "SHA";
		// next() gives the coming Monday strictly after today, the same day FlightApi2Test
		// searches on, so the stub's Monday timetable answers.
		flight.depDate = FlightApi2Test.next(DayOfWeek.MONDAY).toString();
		flight.depTime = "07:30";
		flight.carrier = "CA";
		flight.flightNumber = "1501";
		Intent intent = new Intent().putExtra("flight", flight).putExtra("cabin", new CabinInfo());
		final ChooseFilterFlight2Actiivity activity = Robolectric.buildActivity(ChooseFilterFlight2Actiivity.class, intent).setup().get();
		// The adapter is set only once the fetch has come back, so reading it before this wait
		// would give null.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) activity.findViewById(R.id.lv_airline)).getAdapter() != null;
			}
		});
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.lv_airline)).getAdapter();
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(((TextView) adapter.getView(i, null, null).findViewById(R.id.tv_cang_type)).getText().toString().trim()
					+ ((TextView) adapter.getView(i, null, null).findViewById(R.id.tv_ticket_money)).getText());
		}
		// Each entry is the trimmed cabin name followed directly by the fare, with no separator;
		// the fares are expected in rising order.
		assertEquals(Arrays.asList("经济舱880", "经济舱1240", "头等舱3720"), rows);
	}
}
