/*
 * Drives the flight list screen the way a user reaches it, through the search form, against the
 * stub back end. open seeds the form's remembered cities and date in shared preferences. search
 * taps the query button, builds the list screen from the started intent, and waits until it shows
 * either a list or its sold-out panel. addOwnRoute puts three extra flights into the stub's
 * timetable, and searchOwnRouteFromMain reaches them from the main screen by picking cities by
 * pinyin. The rows helpers turn list rows into strings for comparison, and
 * TicketBookBookingActivityTest reuses this path to open the booking screen.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.ChooseCityActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stubserver.Backend;
import stubserver.FlightApi;

/** The flight list for a date, as the search form opens it. */
@RunWith(RobolectricTestRunner.class)
public class FlightQueryListActivityTest extends ServerTest {

	/** The search form with the cities and date of the last search, and its 查询. */
	static FlightQueryListActivity open(String fromName, String toName, LocalDate date) throws Exception {
		// The form reads these keys when it starts, so they are committed synchronously before it
		// is built; leave and arrive take city names, and lastDate takes the ISO date text.
		RuntimeEnvironment.getApplication().getSharedPreferences("historycity", Context.MODE_PRIVATE).edit()
				.putString("leave", fromName).putString("arrive", toName).putString("lastDate", date.toString()).commit();
		return search(Robolectric.buildActivity(TicketBookIndexActivity.class).setup().get());
	}

	static FlightQueryListActivity search(TicketBookIndexActivity index) throws Exception {
		// Robolectric records the started list screen but does not launch it, so it is built from
		// the recorded intent.
		index.findViewById(R.id.btn_select_ticket).performClick();
		FlightQueryListActivity activity = Robolectric.buildActivity(FlightQueryListActivity.class,
				shadowOf(index).getNextStartedActivity()).setup().get();
		// The list fills from a background query, so reading rows before this point would find no
		// adapter.
		waitForQuery(activity);
		return activity;
	}

	/** Three flights of the test's own from Xi'an to Hangzhou, every day; 3U8963 stops at Chengdu, and
	 * MU2155's cabin L is for senior members. Their cabins are listed dearest first. */
	static void addOwnRoute() throws Exception {
		// The timetable sits in a private field of the stub backend and is reached by reflection.
		Field field = Backend.class.getDeclaredField("flights");
		field.setAccessible(true);
		JsonArray flights = ((FlightApi) field.get(server.backend)).data.getAsJsonArray("flights");
		// A second call on the same backend returns here, so the three flights are added only
		// once.
		if (flights.toString().contains("HU7341")) return;
		// These fields are shared by all three flights: the same airports and terminals, a fare of
		// 1100, and a days list from 1 to 7.
		String common = "'depAirport':'XIY','arrAirport':'HGH','planeStyle':'320','planeStyleType':'M','outTerminal':'T3','inTerminal':'T3',"
				+ "'days':[1,2,3,4,5,6,7],'fare':1100,";
		// The JSON is written with single quotes, which are turned into double quotes before
		// parsing, so it needs no escaping. Each cabin is an array with its code first and its
		// fare third, and MU2155's L cabin carries an extra object that marks it for senior
		// members.
		flights.addAll(JsonParser.parseString(("[{'flightNo':'MU2155','depTime':'0710','arrTime':'0920','onTime':'83'," + common
				+ "'cabins':[['Y','0006400003',1100,9],['L','0006400003',980,3,{'acType':'0003500008','acName':'高级会员特惠','acMeberFlag':'0'}],"
				+ "['S','0006400003',760,4]]},"
				+ "{'flightNo':'HU7341','depTime':'0800','arrTime':'1010','onTime':'91'," + common
				+ "'cabins':[['F','0006400001',3300,2],['Y','0006400003',1100,9],['V','0006400003',560,5]]},"
				+ "{'flightNo':'3U8963','depTime':'0930','arrTime':'1340','onTime':'76'," + common
				+ "'cabins':[['Y','0006400003',1100,9],['K','0006400003',490,4]],'stops':[['CTU','双流机场','1050','1140']]}]").replace('\'', '"'))
				.getAsJsonArray());
	}

	/** A new user's search from the main screen: 国内机票, then 西安 to 杭州 picked by pinyin, on the day the form offers. */
	static FlightQueryListActivity searchOwnRouteFromMain() throws Exception {
		// The route must be in the timetable before the search runs, or the list would not contain
		// these flights.
		addOwnRoute();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tv_fight).performClick();
		Intent form = shadowOf(main).getNextStartedActivity();
		// under it, the help overlay the main screen opens on a first run
		shadowOf(main).getNextStartedActivity();
		TicketBookIndexActivity index = Robolectric.buildActivity(TicketBookIndexActivity.class, form).setup().get();
		// Cities are set through the picker rather than the preferences, so the form keeps the
		// date it offers a new user.
		pickCity(index, R.id.layout_single_pass_depart, "xian", "西安");
		pickCity(index, R.id.layout_single_pass_arrive, "hangzhou", "杭州");
		return search(index);
	}

	static void pickCity(TicketBookIndexActivity index, int field, String pinyin, String name) throws Exception {
		index.findViewById(field).performClick();
		Intent pick = shadowOf(index).getNextStartedActivity();
		ChooseCityActivity picker = Robolectric.buildActivity(ChooseCityActivity.class, pick).setup().get();
		// The picker loads its city list in the background and keeps the list view in a static
		// field, which is read here.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ChooseCityActivity.cityListView.getAdapter() != null;
			}
		});
		((EditText) picker.findViewById(R.id.et_search)).setText(pinyin);
		ListAdapter cities = ChooseCityActivity.cityListView.getAdapter();
		for (int i = 0; i < cities.getCount(); i++) {
			View row = cities.getView(i, null, ChooseCityActivity.cityListView);
			TextView city = (TextView) row.findViewById(R.id.tv_areainfo);
			// Header rows have no tv_areainfo, hence the null check; only the first row whose name
			// matches is clicked.
			if (city != null && name.equals(city.getText().toString())) {
				row.findViewById(R.id.layout_city_item).performClick();
				break;
			}
		}
		// The picker's result code and intent are handed back to the form by hand, since
		// Robolectric does not deliver them.
		shadowOf(index).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	static void waitForQuery(final FlightQueryListActivity activity) throws Exception {
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Either outcome ends the wait: the sold-out panel for an empty day, or the
				// adapter for a day with flights.
				return activity.findViewById(R.id.rl_no_flight).getVisibility() == View.VISIBLE
						|| ((ListView) activity.findViewById(R.id.lv_take)).getAdapter() != null;
			}
		});
	}

	static ArrayList<String> rows(FlightQueryListActivity activity) {
		return rows(activity, R.id.lv_take);
	}

	/** Each row of the list as departure time and flight, and in rows' second form the lowest fare and on-time rate. */
	static ArrayList<String> rows(FlightQueryListActivity activity, int list) {
		// For lv_take only the time and the airline text are read; any other list also gets the
		// fare and the on-time text, each separated by a space.
		ListAdapter adapter = ((ListView) activity.findViewById(list)).getAdapter();
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, null);
			rows.add(((TextView) row.findViewById(R.id.tv_begin_time)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tv_airline_name)).getText()
					+ (list == R.id.lv_take ? "" : " " + ((TextView) row.findViewById(R.id.tv_ticket_money)).getText() + " "
							+ ((TextView) row.findViewById(R.id.tv_zhundian)).getText()));
		}
		return rows;
	}

	@Test
	public void listsTheDaysFlightsByDepartureTime() throws Exception {
		FlightQueryListActivity activity = open("北京", "上海", FlightApi2Test.next(DayOfWeek.MONDAY));
		// The rows come in departure order, earliest first.
		assertEquals(Arrays.asList("07:30 国航CA1501", "09:00 东航MU5102", "18:30 海航HU7605"), rows(activity));
	}

	@Test
	public void theOwnRouteListsEachFlightAtItsLowestFareAndSortsByPrice() throws Exception {
		FlightQueryListActivity activity = searchOwnRouteFromMain();
		assertEquals(Arrays.asList("07:10 东航MU2155", "08:00 海航HU7341", "09:30 川航3U8963"), rows(activity));
		activity.findViewById(R.id.btn_fight_sort).performClick();
		// The sort dialog's first list holds the sort options, and the one labelled 价格从低到高 is
		// clicked.
		ListView sorts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_filter_sort_list_first);
		for (int i = 0; i < sorts.getAdapter().getCount(); i++) {
			View row = sorts.getAdapter().getView(i, null, sorts);
			if (((TextView) row.findViewById(R.id.tv_sort_content)).getText().toString().equals("价格从低到高")) {
				row.findViewById(R.id.layout_hotel_filter_sort_view_item).performClick();
			}
		}
		// Sorted by price, the rows move to lv_money, each at its lowest fare: 490, 560 and 760.
		// The last is MU2155's S cabin, not its dearer L cabin at 980.
		assertEquals(Arrays.asList("09:30 川航3U8963 490 准点率76%", "08:00 海航HU7341 560 准点率91%", "07:10 东航MU2155 760 准点率83%"),
				rows(activity, R.id.lv_money));
	}

	@Test
	public void aDayWithoutFlightsShowsTheSoldOutState() throws Exception {
		FlightQueryListActivity activity = open("成都", "昆明", FlightApi2Test.next(DayOfWeek.MONDAY));
		// On a sold-out day the whole flight panel is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.rl_have_flight).getVisibility());
		String message = ((TextView) activity.findViewById(R.id.tv_no_flight_msg)).getText().toString();
		// The message ends with the two city names followed by the sold-out text.
		assertEquals(true, message.endsWith("成都到昆明的航班已全部售空"));
	}

	@Test
	public void aDayOfThePriceStripQueriesThatDay() throws Exception {
		final LocalDate monday = FlightApi2Test.next(DayOfWeek.MONDAY);
		final FlightQueryListActivity activity = open("成都", "昆明", monday);
		// The price strip loads separately from the list, so it gets its own wait.
		final GridView strip = (GridView) activity.findViewById(R.id.date_GridView);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return strip.getAdapter() != null;
			}
		});
		// The days of the strip, then 查看更多.
		assertEquals(8 + 1, strip.getAdapter().getCount());
		View tuesday = strip.getAdapter().getView(1, null, strip);
		// Index 1 is the day after the asked Monday. Its price, 540, is the second entry that
		// FlightApi2Test gets from queryNDayPrice, shown here with a ￥ sign.
		assertEquals("￥540", ((TextView) tuesday.findViewById(R.id.tv_more_price)).getText().toString());
		tuesday.performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Both conditions are needed: the panel hidden for the sold-out Monday has to come
				// back, and the list has to get its adapter.
				return activity.findViewById(R.id.rl_have_flight).getVisibility() == View.VISIBLE
						&& ((ListView) activity.findViewById(R.id.lv_take)).getAdapter() != null;
			}
		});
		// The tap moves the screen's query date to the Tuesday, one day after the Monday.
		assertEquals(monday.plusDays(1).toString(), activity.queryCondition.outbound.date);
		assertEquals(Arrays.asList("10:15 川航3U8881"), rows(activity));
	}

	@Test
	public void theNextDayButtonQueriesTheNextDay() throws Exception {
		final FlightQueryListActivity activity = open("北京", "上海", FlightApi2Test.next(DayOfWeek.MONDAY));
		// The current adapter is kept so that the wait can tell when the reload has replaced it
		// with a new one.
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
		FlightQueryListActivity activity = open("北京", "上海", FlightApi2Test.next(DayOfWeek.MONDAY));
		activity.findViewById(R.id.btn_fight_airline).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView airlines = (ListView) dialog.findViewById(R.id.lv_filter_sort_list_second);
		// Row 0 is the no-limit entry, and the airlines follow it.
		View any = airlines.getAdapter().getView(0, null, airlines);
		assertEquals("不限", ((TextView) any.findViewById(R.id.tv_sort_content)).getText().toString());
		for (int i = 0; i < airlines.getAdapter().getCount(); i++) {
			View row = airlines.getAdapter().getView(i, null, airlines);
			if (((TextView) row.findViewById(R.id.tv_sort_content)).getText().toString().equals("东航")) {
				row.findViewById(R.id.layout_hotel_filter_sort_view_item).performClick();
			}
		}
		dialog.findViewById(R.id.img_filter_sort_ok).performClick();
		// Idling the main looper runs any work still posted there before the rows are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("09:00 东航MU5102"), rows(activity));
	}
}
