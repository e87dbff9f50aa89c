/*
 * Calls the flight search and day-price API directly against the stub back end that ServerTest
 * provides, with no screen involved. query builds a one-way request, and next picks a weekday date
 * so that the stub's weekly timetable applies. The other test classes in this package reuse both
 * helpers.
 */
package cn.com.belvirio.activity.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.fight.api.FlightApi2;
import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.activity.fight.model.FlightGroup;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.FlightSearchRequest;
import cn.com.belvirio.activity.fight.model.RouteInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

/** The flight search the list screen rests on, against the stub back end. */
@RunWith(RobolectricTestRunner.class)
public class FlightApi2Test extends ServerTest {

	/**
	 * Only the outbound leg is set, and the date goes in as the yyyy-MM-dd text of LocalDate.
	 */
	static RoundTripQuery query(String from, String to, LocalDate date) {
		RoundTripQuery query = new RoundTripQuery(1, "BJS", "");
		query.outbound = new FlightSearchRequest(from, to, date.toString(), "", "");
		return query;
	}

	/**
	 * TemporalAdjusters.next moves strictly forward, so on a Monday next(MONDAY) gives the Monday
	 * a week later, never today.
	 */
	static LocalDate next(DayOfWeek day) {
		return LocalDate.now().with(TemporalAdjusters.next(day));
	}

	@Test
	public void searchGivesTheDaysFlightsWithTheirCheapestCabin() {
		FlightGroup group = FlightApi2.queryLowerPriceFlights(query("PEK", "PVG", next(DayOfWeek.MONDAY)));
		assertEquals("0", group.groupName);
		assertEquals(3, group.flights.size());
		for (FlightInfo flight : group.flights) {
			for (CabinInfo cabin : flight.cabins) {
				// The flight's own cabin must be its cheapest: no listed cabin may cost less.
				assertTrue(flight.cabin.price <= cabin.price);
			}
		}
		// HU7605 doesn't fly on Tuesdays.
		assertEquals(2, FlightApi2.queryLowerPriceFlights(query("PEK", "PVG", next(DayOfWeek.TUESDAY))).flights.size());
	}

	@Test
	public void aSoldOutDayGivesNoFlights() {
		FlightGroup group = FlightApi2.queryLowerPriceFlights(query("SZX", "HGH", next(DayOfWeek.MONDAY)));
		assertEquals("0", group.groupNote);
		assertEquals(0, group.flights.size());
	}

	@Test
	public void dayPricesStartAtTheAskedDate() {
		LocalDate monday = next(DayOfWeek.MONDAY);
		// This call takes the JSON body of the query rather than the query object.
		RouteInfo prices = FlightApi2.queryNDayPrice(query("CTU", "KMG", monday).toJsonBody());
		// There are eight days starting at the asked Monday. That day has an empty price and the
		// next day 540, the same fare the list screen's date strip shows for its second day.
		assertEquals(8, prices.entries.size());
		assertEquals(monday.toString(), prices.entries.get(0).date);
		assertEquals("", prices.entries.get(0).price);
		assertEquals("540", prices.entries.get(1).price);
	}
}
