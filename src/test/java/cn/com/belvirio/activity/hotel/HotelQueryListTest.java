package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.hotel.api.HotelApi;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.activity.hotel.model.ResultList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HotelQueryListTest extends ServerTest {

	@After
	public void letTimersFire() throws Exception {
		HotelQueryMainActivityTest.letTimersFire(600);
	}

	public static String day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, fromToday);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** The condition the search form sends for a city (HotelQueryPanel's 21-value form). */
	static HotelSearchCondition condition(String cityId, String cityName, String starCodes) {
		return new HotelSearchCondition("1", "10", cityId, cityName, "", "", "", "", "", day(1), day(2),
				"200", "5000", "132000", "136000", "", starCodes, "", "", "", 0);
	}

	static HotelQueryList openList(HotelSearchCondition condition) {
		RuntimeEnvironment.getApplication().getSharedPreferences("FirstHotelMapMain", 0).edit().putBoolean("isFirst", true).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelQueryList.class);
		intent.putExtra("InputSubQueryCondition", condition);
		intent.putExtra(HotelQueryList.REQUEST_TYPE_KEY, 1);
		return Robolectric.buildActivity(HotelQueryList.class, intent).setup().get();
	}

	@Test
	public void aCitySearchListsTheCitysHotels() throws Exception {
		final HotelQueryList list = openList(condition("110100", "北京", ""));
		final ListView rows = list.hotelListView;
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter() != null && rows.getCount() > 1;
			}
		});
		// the pull-to-refresh list's first row is its header
		assertEquals(4, rows.getCount());
		assertEquals("北京王府井宾馆", ((HotelInfo) rows.getItemAtPosition(1)).hotelName);
	}

	@Test
	public void aSearchWithNoMatchShowsTheEmptyState() throws Exception {
		final HotelQueryList list = openList(condition("440100", "广州", ""));
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.findViewById(R.id.tv_warn).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, list.hotelListView.getVisibility());
	}

	@Test
	public void aStarFilterNarrowsTheList() throws Exception {
		ResultList all = HotelApi.searchHotelsSimple(condition("110100", "北京", ""));
		ResultList fourAndFive = HotelApi.searchHotelsSimple(condition("110100", "北京", StarCodeUtils.buildCodeList(4, 5)));
		assertEquals("3", all.description);
		assertEquals("2", fourAndFive.description);
		for (Object hotel : fourAndFive.list) {
			assertTrue(StarCodeUtils.codeToIndex(((HotelInfo) hotel).starCode) >= 4);
		}
	}

	@Test
	public void checkOutBeforeCheckInIsRefused() throws Exception {
		HotelSearchCondition backwards = condition("110100", "北京", "");
		backwards.checkOutDate = day(0);
		ResultList result = HotelApi.searchHotelsSimple(backwards);
		// the reply carries an errcode and no hotel list
		assertEquals(null, result.list);
	}
}
