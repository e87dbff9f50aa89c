/*
 * Robolectric tests of the hotel result list against the fake server's hotel data. Most tests
 * search through the real search form and then check list rows, map markers, info windows,
 * business-area suggestions or the empty state; one calls the search API directly. The static
 * helpers are shared with other hotel tests: searchCity and searchCityList open the list for a
 * city picked on the form, rows waits past the pull-to-refresh header, and takePicture blanks a
 * hotel's picture path for the caller to restore. Tests that change server data put it back in
 * finally, and timers are run out after each test.
 */
package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.CityItem;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.hotel.model.ResultList;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HotelQueryListTest extends ServerTest {

	@After
	public void letTimersFire() throws Exception {
		// Lets pending timers run out after each test, so none fire into the next one.
		HotelQueryMainActivityTest.letTimersFire(600);
	}

	public static String day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, fromToday);
		// Calendar rolls over months and years, so on 31 December day(1) gives 1 January of the
		// next year. The default time zone and locale apply.
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** On the search form: picks the city from the picker's list and searches; the list it opens. */
	static HotelQueryList searchCity(String city) throws Exception {
		return searchCityList(city).get();
	}

	/** The same search; the list's controller, which can hand the list a new intent. */
	static ActivityController<HotelQueryList> searchCityList(String city) throws Exception {
		HotelQueryMainActivity form = Robolectric.buildActivity(HotelQueryMainActivity.class).setup().get();
		HotelQueryMainActivityTest.pickCity(form, city, false);
		// setup() carries the list through create, start and resume. The controller is returned so
		// a caller can later hand it a new intent.
		return Robolectric.buildActivity(HotelQueryList.class, HotelQueryMainActivityTest.search(form)).setup();
	}

	/** The list's rows once more than the pull-to-refresh header is there. */
	static ListView rows(final HotelQueryList list) throws Exception {
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The header is always the first row, so a count above 1 means at least one hotel
				// has arrived.
				return list.hotelListView.getAdapter() != null && list.hotelListView.getCount() > 1;
			}
		});
		return list.hotelListView;
	}

	/** Takes a hotel's picture away on the server; its path, to put back. */
	static String takePicture(JsonObject hotel) {
		String picture = hotel.get("firstpicpath").getAsString();
		// The hotel object itself is changed, so the server serves the blank path until the caller
		// puts the returned one back.
		hotel.addProperty("firstpicpath", "");
		return picture;
	}

	/** Waits for the map's info window. */
	static void waitForInfoWindow(final BaiduMap map) throws Exception {
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return map.getInfoWindow() != null;
			}
		});
	}

	@Test
	public void aMarkerTappedOnTheMapShowsItsHotelAndItsWindowOpensTheDetail() throws Exception {
		final HotelQueryList list = searchCity("北京市");
		// the pull-to-refresh list's first row is its header
		assertEquals(4, rows(list).getCount());
		Marker guomao = null;
		for (Marker m : list.baiduMap.getMarkers()) {
			// A marker's z-index is used as the index of its hotel in the list, so 2 picks the
			// third hotel.
			if (m.getZIndex() == 2) guomao = m;
		}
		list.baiduMap.tapMarker(guomao);
		waitForInfoWindow(list.baiduMap);
		list.baiduMap.tapInfoWindow();
		Intent detail = HotelQueryMainActivityTest.nextStarted(shadowOf(list));
		assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
		ArrayList<?> hotels = (ArrayList<?>) detail.getSerializableExtra("HotelBaseList");
		// The detail screen gets the whole list plus the index of the tapped hotel, and that index
		// must lead back to Guomao.
		assertEquals("北京国贸大酒店", ((HotelInfo) hotels.get(detail.getIntExtra("HotelBaseList_Item_Index", -1))).hotelName);
	}

	/** A hotel with no picture still opens its window when its marker is tapped. */
	@Test
	public void aMarkerOfAHotelWithoutAPictureShowsItsWindow() throws Exception {
		JsonObject guomao = server.backend.hotels.data.getAsJsonArray("hotels").get(2).getAsJsonObject();
		String picture = takePicture(guomao);
		try {
			final HotelQueryList list = searchCity("北京市");
			rows(list);
			for (Marker m : list.baiduMap.getMarkers()) {
				// The marker at z-index 10000 is skipped because it doesn't index hotelList; every
				// other marker is matched to its hotel through its z-index.
				if (m.getZIndex() != 10000 && list.hotelList.get(m.getZIndex()).hotelId.equals("1003")) list.baiduMap.tapMarker(m);
			}
			waitForInfoWindow(list.baiduMap);
		} finally {
			guomao.addProperty("firstpicpath", picture);
		}
	}

	@Test
	public void aBusinessAreaSuggestionListsTheHotelsOfThatArea() throws Exception {
		// a hotel the test adds in 王府井 whose name doesn't say so
		JsonArray hotels = server.backend.hotels.data.getAsJsonArray("hotels");
		JsonObject added = hotels.get(0).getAsJsonObject().deepCopy();
		added.addProperty("hotelid", "1009");
		added.addProperty("hotelName", "北京东方客栈");
		// A copy of hotel 0 keeps that hotel's area but gets a new id and a name that doesn't
		// mention it.
		hotels.add(added);
		try {
			final HotelQueryList list = searchCity("北京市");
			// With the added hotel, the header plus four hotels makes 5 rows.
			assertEquals(5, rows(list).getCount());
			list.findViewById(R.id.btn_hotel_list_query).performClick();
			View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			((EditText) popup.findViewById(R.id.et_query)).setText("王府井");
			final ListView suggestions = (ListView) popup.findViewById(R.id.lv_query_result);
			MainActivityTest.waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return suggestions.getAdapter() != null && suggestions.getCount() > 1;
				}
			});
			for (int i = 0; i < suggestions.getCount(); i++) {
				// Clicks every suggestion whose type is 商圈 (business area), not the place names
				// that merely contain the text.
				if ("商圈".equals(((CityItem) suggestions.getItemAtPosition(i)).typeName)) suggestions.performItemClick(null, i, i);
			}
			MainActivityTest.waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					// The header plus the two hotels in the area: the seeded one first, then the
					// added one at index 2.
					return list.hotelListView.getCount() == 3;
				}
			});
			assertEquals("北京东方客栈", ((HotelInfo) list.hotelListView.getItemAtPosition(2)).hotelName);
		} finally {
			hotels.remove(added);
		}
	}

	@Test
	public void aSearchWithNoMatchShowsTheEmptyState() throws Exception {
		// The server has no hotels for this city, so the warning shows and the list is hidden.
		final HotelQueryList list = searchCity("广州市");
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.findViewById(R.id.tv_warn).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, list.hotelListView.getVisibility());
	}

	@Test
	public void checkOutBeforeCheckInIsRefused() throws Exception {
		// The dates passed are tomorrow and then today, so the stay would end before it starts.
		HotelSearchCondition backwards = new HotelSearchCondition("1", "10", "10000000", "北京", "", "", "", "", "", day(1), day(0),
				"200", "5000", "132000", "136000", "", "", "", "", "", 0);
		// The API is called directly, bypassing the form's own date checks, so the server's reply
		// is what is tested.
		ResultList result = HotelApi.searchHotelsSimple(backwards);
		// the reply carries an errcode and no hotel list
		assertEquals(null, result.list);
	}
}
