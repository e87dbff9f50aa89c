package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.ChooseCityActivity;
import cn.com.belvirio.activity.ChooseCityActivityTest;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.AreaInfo;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.ui.CustomListView;

import com.squareup.timessquare.CalendarCellView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HotelQueryMainActivityTest extends ServerTest {

	private static final TimeZone zone = TimeZone.getDefault();

	/**
	 * Lets the screens' Timer tasks, which post to the main looper up to 2 s after a screen
	 * opens, run before the test ends.
	 */
	static void letTimersFire(long millis) throws Exception {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void forgetLocation() throws Exception {
		letTimersFire(2100);
		System.clearProperty("stub.location");
		MainActivity.currentLocation = null;
		MainActivity.currentCity = null;
		MainActivity.currentDistrict = null;
		TimeZone.setDefault(zone);
	}

	/** Taps the form's city row; the picker it opens, once its list is there. */
	static ChooseCityActivity openCityPicker(HotelQueryMainActivity form, Intent[] started) throws Exception {
		form.findViewById(R.id.layout_city).performClick();
		started[0] = shadowOf(form).getNextStartedActivity();
		ChooseCityActivity picker = Robolectric.buildActivity(ChooseCityActivity.class, started[0]).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ChooseCityActivity.cityListView.getAdapter() != null;
			}
		});
		return picker;
	}

	/** On the form: picks the city from the picker's list (hot is false) or its grid of hot cities. */
	static void pickCity(HotelQueryMainActivity form, String name, boolean hot) throws Exception {
		Intent[] started = new Intent[1];
		ChooseCityActivity picker = openCityPicker(form, started);
		View row = ChooseCityActivityTest.rowShowing(ChooseCityActivity.cityListView, name);
		if (hot) {
			for (int i = 0; i < ChooseCityActivity.cityListView.getChildCount(); i++) {
				View child = ChooseCityActivity.cityListView.getChildAt(i);
				GridView grid = (GridView) child.findViewById(R.id.gridview);
				if (grid != null && "热门城市".equals(((TextView) child.findViewById(R.id.tv_group_title)).getText().toString())) {
					for (int j = 0; j < grid.getAdapter().getCount(); j++) {
						if (name.equals(((AreaInfo) grid.getAdapter().getItem(j)).name)) grid.performItemClick(null, j, j);
					}
				}
			}
		} else {
			row.performClick();
		}
		shadowOf(form).receiveResult(started[0], shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Taps 查询 on the form; the result list it opens. */
	static Intent search(HotelQueryMainActivity form) throws Exception {
		while (shadowOf(form).getNextStartedActivity() != null) {
			// what the screens before opened
		}
		form.findViewById(R.id.btn_input_query_hotel).performClick();
		Intent started = nextStarted(shadowOf(form));
		assertEquals(HotelQueryList.class.getName(), started.getComponent().getClassName());
		return started;
	}

	/** Taps the day in the calendar that the form's date row opened. */
	static void tapDay(String day) throws Exception {
		View calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		calendar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
		calendar.layout(0, 0, 480, 3000);
		assertEquals(true, tapDay(calendar, day));
	}

	private static boolean tapDay(View view, String day) throws Exception {
		if (view instanceof CalendarCellView && view.getTag() != null) {
			// the cell's descriptor class is the calendar library's own
			Method date = view.getTag().getClass().getMethod("getDate");
			Method selectable = view.getTag().getClass().getMethod("isSelectable");
			date.setAccessible(true);
			selectable.setAccessible(true);
			if ((Boolean) selectable.invoke(view.getTag())
					&& day.equals(new SimpleDateFormat("yyyy-MM-dd").format((Date) date.invoke(view.getTag())))) {
				return view.performClick();
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (tapDay(((ViewGroup) view).getChildAt(i), day)) return true;
		}
		return false;
	}

	/** The name the detail screen shows for the list's first hotel, once the detail has come. */
	static String firstHotelsDetail(Intent list) throws Exception {
		ListView rows = listRows(list);
		rows.performItemClick(null, 1, 1);
		Intent started = nextStarted(shadowOf((android.app.Activity) rows.getContext()));
		HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, started).setup().get();
		final RoomTypeActivity rooms = HotelDetailActivityTest.tab(detail, "layout1", RoomTypeActivity.class);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) rooms.findViewById(R.id.tv_hotel_comments_men)).getText().length() > 0;
			}
		});
		while (shadowOf(rooms).getNextStartedActivity() != null) {
			// the room tab's first-visit guide
		}
		return ((TextView) rooms.findViewById(R.id.tv_hotel_name)).getText().toString();
	}

	/** Waits for the screen's next started activity. */
	static Intent nextStarted(final ShadowActivity shadow) throws Exception {
		final Intent[] next = new Intent[1];
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadow.getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** Opens the result list a search started and waits for its rows. */
	static ListView listRows(Intent started) throws Exception {
		final HotelQueryList list = Robolectric.buildActivity(HotelQueryList.class, started).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.hotelListView.getAdapter() != null && list.hotelListView.getCount() > 1;
			}
		});
		return list.hotelListView;
	}

	/** On the search form: locate (between Wangfujing and Xidan), then search nearby; the list it opens. */
	static Intent searchNearby() throws Exception {
		System.setProperty("stub.location", "39.912,116.392,,北京市,西城区,");
		HotelQueryMainActivity form = Robolectric.buildActivity(HotelQueryMainActivity.class).setup().get();
		form.findViewById(R.id.btn_myLocation).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		form.findViewById(R.id.btn_nearby_query_hotel).performClick();
		Intent started = nextStarted(shadowOf(form));
		assertEquals(HotelQueryList.class.getName(), started.getComponent().getClassName());
		return started;
	}

	@Test
	public void theNearbySearchListsTheHotelsAroundTheLocatedPoint() throws Exception {
		ListView rows = listRows(searchNearby());
		// the 3 km circle holds the two hotels of Wangfujing and Xidan, not the one at Guomao
		// the pull-to-refresh list's first row is its header
		assertEquals(3, rows.getCount());
		assertEquals("1002", ((HotelInfo) rows.getItemAtPosition(1)).hotelId);
		assertEquals("1001", ((HotelInfo) rows.getItemAtPosition(2)).hotelId);
	}

	/** A brand saved on the filter screen, with the price left unlimited, narrows the nearby search. */
	@Test
	public void theSavedBrandNarrowsTheNearbySearch() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("hotelQuerySelection", Context.MODE_PRIVATE).edit()
				.putString("Priceindex", "不限").putString("Brandname", "快捷").putString("Brandid", "7").commit();
		ListView rows = listRows(searchNearby());
		assertEquals(2, rows.getCount());
		assertEquals("1002", ((HotelInfo) rows.getItemAtPosition(1)).hotelId);
	}

	@Test
	public void theHourRoomsAroundTheLocatedPointAreListed() throws Exception {
		// hour rooms are let from 9 to 24 o'clock: the device's zone is set where it is noon
		int offset = 12 - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset < -12 ? offset + 24 : offset)));
		System.setProperty("stub.location", "39.912,116.392,,北京市,西城区,");
		HotelQueryMainActivity form = Robolectric.buildActivity(HotelQueryMainActivity.class).setup().get();
		form.findViewById(R.id.btn_hotel_hour_room).performClick();
		Intent started = nextStarted(shadowOf(form));
		HotelHourRoomAnimationActivity shake = Robolectric.buildActivity(HotelHourRoomAnimationActivity.class, started).setup().get();
		started = nextStarted(shadowOf(shake));
		final HotelHourRoomListActivity list = Robolectric.buildActivity(HotelHourRoomListActivity.class, started).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.roomListView.getAdapter() != null && list.roomListView.getCount() > 1;
			}
		});
		// of the three Beijing hotels only Wangfujing and Xidan let hour rooms
		assertEquals(3, list.roomListView.getCount());

		// a row's feedback: the hotel is closed
		list.roomListView.getAdapter().getView(1, null, list.roomListView).findViewById(R.id.ly_hour_room_feedback).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_three).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "提交成功，感谢反馈".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("[酒店已停业]", server.backend.common.feedbacks.toString());
	}

	@Test
	public void theCityNightsDateAndStarChosenOnTheFormAreSearched() throws Exception {
		HotelQueryMainActivity form = Robolectric.buildActivity(HotelQueryMainActivity.class).setup().get();
		// the form first asks the server's date, then for a city
		form.findViewById(R.id.btn_input_query_hotel).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "请选择城市！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		pickCity(form, "北京市", false);

		// two nights, then check-in four days from today: check-out is six days from today
		form.findViewById(R.id.layout_date_num).performClick();
		ListView days = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_filter_sort_list_first);
		days.getAdapter().getView(1, null, days).findViewById(R.id.layout_hotel_days_sort_view_item).performClick();
		TextView nights = (TextView) form.findViewById(R.id.tv_calnedar_view_begin_room_nights);
		assertEquals("住2晚", nights.getText().toString());
		form.findViewById(R.id.layout_date).performClick();
		tapDay(HotelQueryListTest.day(4));
		assertEquals(",入住2晚", nights.getText().toString());

		// four stars, chosen on the price and star screen
		form.findViewById(R.id.layout_moneyandstar).performClick();
		Intent select = shadowOf(form).getNextStartedActivity();
		PriceAndStarSelectActivity priceStar = Robolectric.buildActivity(PriceAndStarSelectActivity.class, select).setup().get();
		priceStar.findViewById(R.id.layout_star_text).performClick();
		Intent starScreen = shadowOf(priceStar).getNextStartedActivity();
		SelectStarActivity stars = Robolectric.buildActivity(SelectStarActivity.class, starScreen).setup().get();
		CustomListView starRows = (CustomListView) stars.findViewById(R.id.lv_star);
		starRows.adapter.getView(3, null, starRows).performClick();
		shadowOf(priceStar).receiveResult(starScreen, shadowOf(stars).getResultCode(), shadowOf(stars).getResultIntent());
		priceStar.findViewById(R.id.btn_right).performClick();
		shadowOf(form).receiveResult(select, shadowOf(priceStar).getResultCode(), shadowOf(priceStar).getResultIntent());
		assertEquals("四星级/高档;", ((TextView) form.findViewById(R.id.tv_show_pricenum)).getText().toString());

		Intent started = search(form);
		HotelSearchCondition condition = (HotelSearchCondition) started.getSerializableExtra("InputSubQueryCondition");
		assertEquals(HotelQueryListTest.day(4), condition.checkInDate);
		assertEquals(HotelQueryListTest.day(6), condition.checkOutDate);
		ListView rows = listRows(started);
		// of the three Beijing hotels only Wangfujing has four stars
		assertEquals(2, rows.getCount());
		assertEquals("北京王府井宾馆", ((HotelInfo) rows.getItemAtPosition(1)).hotelName);
	}

	@Test
	public void theDefaultCityAndAHotCityFindTheHotelsOfTheCityPickedFromTheList() throws Exception {
		HotelQueryMainActivity form = Robolectric.buildActivity(HotelQueryMainActivity.class).setup().get();
		pickCity(form, "北京市", false);
		assertEquals("北京王府井宾馆", firstHotelsDetail(search(form)));

		form = Robolectric.buildActivity(HotelQueryMainActivity.class).setup().get();
		pickCity(form, "北京市", true);
		assertEquals("北京王府井宾馆", firstHotelsDetail(search(form)));
		pickCity(form, "上海市", true);
		assertEquals("上海外滩酒店", firstHotelsDetail(search(form)));

		// located on the main screen, the form's city search stands on its default city
		System.setProperty("stub.location", "39.912,116.392,北京市,北京市,西城区,");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return MainActivity.currentLocation != null;
			}
		});
		main.findViewById(R.id.btn_main_hotel).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		while (!HotelQueryMainActivity.class.getName().equals(opened.getComponent().getClassName())) {
			opened = shadowOf(main).getNextStartedActivity();
		}
		form = Robolectric.buildActivity(HotelQueryMainActivity.class, opened).setup().get();
		pickCity(form, "北京市", true);
		assertEquals("北京王府井宾馆", firstHotelsDetail(search(form)));
	}

	@Test
	public void theFirstVisitAsksWhatMattersOnceAndSavesTheAnswers() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_main_hotel).performClick();
		ShadowActivity shadow = shadowOf(main);
		// the questionnaire opens above the search form (the last started comes first)
		Intent asked = shadow.getNextStartedActivity();
		assertEquals(FistIntoHotelQueryActivity.class.getName(), asked.getComponent().getClassName());
		assertEquals(HotelQueryMainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		FistIntoHotelQueryActivity questions = Robolectric.buildActivity(FistIntoHotelQueryActivity.class, asked).setup().get();
		// each option row says what it sends
		assertEquals("价格", ((TextView) ((ViewGroup) questions.findViewById(R.id.rl_fist_main_hotel_price)).getChildAt(0)).getText().toString());
		questions.findViewById(R.id.rl_fist_main_hotel_price).performClick();
		questions.findViewById(R.id.rl_fist_main_hotel_star).performClick();
		questions.findViewById(R.id.fist_main_hotel_go).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !server.backend.hotels.questionnaires.isEmpty();
			}
		});
		assertEquals("1,2", server.backend.hotels.questionnaires.get(0).get("question1").getAsString());

		while (shadow.getNextStartedActivity() != null) {
			// what the main screen opened at its start
		}
		main.findViewById(R.id.btn_main_hotel).performClick();
		assertEquals(HotelQueryMainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(null, shadow.getNextStartedActivity());
	}
}
