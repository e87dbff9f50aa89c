package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HotelQueryMainActivityTest {
	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StubServer();
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@After
	public void forgetLocation() {
		System.clearProperty("stub.location");
		MainActivity.currentLocation = null;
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
				return list.hotelListView.getAdapter() != null && list.hotelListView.getAdapter().getCount() > 0;
			}
		});
		return list.hotelListView;
	}

	@Test
	public void theNearbySearchListsTheHotelsAroundTheLocatedPoint() throws Exception {
		System.setProperty("stub.location", "39.912,116.392,,北京市,西城区,");
		HotelQueryMainActivity form = Robolectric.buildActivity(HotelQueryMainActivity.class).setup().get();
		form.findViewById(R.id.btn_myLocation).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		form.findViewById(R.id.btn_nearby_query_hotel).performClick();
		Intent started = nextStarted(shadowOf(form));
		assertEquals(HotelQueryList.class.getName(), started.getComponent().getClassName());
		ListView rows = listRows(started);
		// the 3 km circle holds the two hotels of Wangfujing and Xidan, not the one at Guomao
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("1002", ((HotelInfo) rows.getAdapter().getItem(0)).hotelId);
		assertEquals("1001", ((HotelInfo) rows.getAdapter().getItem(1)).hotelId);
	}
}
