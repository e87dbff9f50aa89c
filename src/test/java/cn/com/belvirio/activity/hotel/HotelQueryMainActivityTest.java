package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.hotel.model.HotelInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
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
		TimeZone.setDefault(zone);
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
