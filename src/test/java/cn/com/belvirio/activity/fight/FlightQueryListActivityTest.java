package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.fight.model.FlightSearchRequest;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The flight list for a date, as the search screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class FlightQueryListActivityTest extends ServerTest {

	/** The query the search screen builds: airport codes, with the city names beside them. */
	static FlightQueryListActivity open(String from, String to, String fromName, String toName, LocalDate date) throws Exception {
		RoundTripQuery query = new RoundTripQuery(1, "", "");
		query.outbound = new FlightSearchRequest(from, to, date.toString(), "", "");
		query.outbound.airline = fromName;
		query.outbound.remark = toName;
		final FlightQueryListActivity activity = Robolectric.buildActivity(FlightQueryListActivity.class,
				new Intent().putExtra("FlightQueryCondition", query)).setup().get();
		waitForQuery(activity);
		return activity;
	}

	static void waitForQuery(final FlightQueryListActivity activity) throws Exception {
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.rl_no_flight).getVisibility() == View.VISIBLE
						|| ((ListView) activity.findViewById(R.id.lv_take)).getAdapter() != null;
			}
		});
	}

	static ArrayList<String> rows(FlightQueryListActivity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.lv_take)).getAdapter();
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, null);
			rows.add(((TextView) row.findViewById(R.id.tv_begin_time)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tv_airline_name)).getText());
		}
		return rows;
	}

	@Test
	public void listsTheDaysFlightsByDepartureTime() throws Exception {
		FlightQueryListActivity activity = open("PEK", "PVG", "北京", "上海", FlightApi2Test.next(DayOfWeek.MONDAY));
		assertEquals(Arrays.asList("07:30 国航CA1501", "09:00 东航MU5102", "18:30 海航HU7605"), rows(activity));
	}

	@Test
	public void aDayWithoutFlightsShowsTheSoldOutState() throws Exception {
		FlightQueryListActivity activity = open("CTU", "KMG", "成都", "昆明", FlightApi2Test.next(DayOfWeek.MONDAY));
		assertEquals(View.GONE, activity.findViewById(R.id.rl_have_flight).getVisibility());
		String message = ((TextView) activity.findViewById(R.id.tv_no_flight_msg)).getText().toString();
		assertEquals(true, message.endsWith("成都到昆明的航班已全部售空"));
	}

	@Test
	public void aDayOfThePriceStripQueriesThatDay() throws Exception {
		final LocalDate monday = FlightApi2Test.next(DayOfWeek.MONDAY);
		final FlightQueryListActivity activity = open("CTU", "KMG", "成都", "昆明", monday);
		final GridView strip = (GridView) activity.findViewById(R.id.date_GridView);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return strip.getAdapter() != null;
			}
		});
		// The days of the strip, then 查看更多.
		assertEquals(8 + 1, strip.getAdapter().getCount());
		View tuesday = strip.getAdapter().getView(1, null, strip);
		assertEquals("￥540", ((TextView) tuesday.findViewById(R.id.tv_more_price)).getText().toString());
		tuesday.performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.rl_have_flight).getVisibility() == View.VISIBLE
						&& ((ListView) activity.findViewById(R.id.lv_take)).getAdapter() != null;
			}
		});
		assertEquals(monday.plusDays(1).toString(), activity.queryCondition.outbound.date);
		assertEquals(Arrays.asList("10:15 川航3U8881"), rows(activity));
	}

	@Test
	public void theNextDayButtonQueriesTheNextDay() throws Exception {
		final FlightQueryListActivity activity = open("PEK", "PVG", "北京", "上海", FlightApi2Test.next(DayOfWeek.MONDAY));
		final ListAdapter before = ((ListView) activity.findViewById(R.id.lv_take)).getAdapter();
		activity.findViewById(R.id.btn_next).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) activity.findViewById(R.id.lv_take)).getAdapter() != before;
			}
		});
		// HU7605 doesn't fly on Tuesdays.
		assertEquals(Arrays.asList("07:30 国航CA1501", "09:00 东航MU5102"), rows(activity));
	}

	@Test
	public void filteringByAnAirlineNarrowsTheList() throws Exception {
		FlightQueryListActivity activity = open("PEK", "PVG", "北京", "上海", FlightApi2Test.next(DayOfWeek.MONDAY));
		activity.findViewById(R.id.btn_fight_airline).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView airlines = (ListView) dialog.findViewById(R.id.lv_filter_sort_list_second);
		for (int i = 0; i < airlines.getAdapter().getCount(); i++) {
			View row = airlines.getAdapter().getView(i, null, airlines);
			if (((TextView) row.findViewById(R.id.tv_sort_content)).getText().toString().equals("东航")) {
				row.findViewById(R.id.layout_hotel_filter_sort_view_item).performClick();
			}
		}
		dialog.findViewById(R.id.img_filter_sort_ok).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("09:00 东航MU5102"), rows(activity));
	}
}
