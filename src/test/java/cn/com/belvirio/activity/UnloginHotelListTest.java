/*
 * Checks the hotel order screens against the stub server that ServerTest starts. Logged out,
 * orders written to the device through HotelIndentDao fill the list. The detail screen loads an
 * order seeded into the server's orders map, and a cancel updates both the screen and that stored
 * order. Logged in, orders seeded on the server fill both the order list and the member space
 * list. The static BaseActivity.session picks the logged-in or logged-out path, so each test sets
 * it before building a screen, and MainActivityTest.waitUntil polls because the screens fill in
 * after their loads finish.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.hotel.db.HotelIndentDao;
import cn.com.belvirio.activity.hotel.model.Hotel;
import cn.com.belvirio.activity.my12580.MySpaceHotle;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UnloginHotelListTest extends ServerTest {

	/**
	 * Builds a local order where only the id and name vary; every other field is fixed.
	 */
	private static Hotel order(String id, String name) {
		Hotel h = new Hotel();
		h.orderId = id;
		h.hotelId = "1001";
		h.hotelName = name;
		h.starLevel = "4";
		h.innerDate = "2026-12-16";
		h.leaveDate = "2026-12-18";
		h.totalPrice = "936.00";
		h.orderTime = "2026-12-15 10:00";
		return h;
	}

	@Test
	public void loggedOutTheOrdersKeptOnTheDeviceAreListed() throws Exception {
		BaseActivity.session = null;
		// Orders are written before the screen is built so its first load already sees them.
		HotelIndentDao dao = new HotelIndentDao(RuntimeEnvironment.getApplication());
		dao.insertIndent(order("H1", "北京王府井宾馆"));
		dao.insertIndent(order("H2", "北京国贸饭店"));
		final UnloginHotelList list = Robolectric.buildActivity(UnloginHotelList.class).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.lv_hotel_list);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// At least two rows, so extra rows do not fail the wait.
				return rows.getAdapter() != null && rows.getAdapter().getCount() >= 2;
			}
		});
		assertEquals(View.INVISIBLE, list.findViewById(R.id.tv_hotel_order_3empty_tip).getVisibility());
	}

	@Test
	public void cancellingAnOrderCancelsItOnTheServer() throws Exception {
		JsonObject o = new JsonObject();
		o.addProperty("orderId", "H900");
		o.addProperty("hotelId", "1001");
		o.addProperty("hotelChineseName", "北京王府井宾馆");
		o.addProperty("orderStatus", "新单");
		o.addProperty("payType", "前台现付");
		o.addProperty("cancelStatus", "1");
		o.addProperty("isComment", "0");
		o.addProperty("totalAmount", "936.00");
		o.addProperty("bookingDate", "2026-12-15 10:00");
		o.addProperty("innerDate", "2026-12-16");
		o.addProperty("leaveDate", "2026-12-18");
		// Seeded under the same id that the detail screen is then given as its orderId extra.
		server.backend.hotels.orders.orders.put("H900", o);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnloginHotelDetail.class);
		intent.putExtra("orderId", "H900");
		intent.putExtra("starlev", "4");
		intent.putExtra("hotelId", "1001");
		intent.putExtra("hotelCityName", "10000000");
		final UnloginHotelDetail detail = Robolectric.buildActivity(UnloginHotelDetail.class, intent).setup().get();
		final View cancel = detail.findViewById(R.id.btn_order_cancel);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Waiting for VISIBLE keeps the click from running before the order has loaded
				// into the screen.
				return cancel.getVisibility() == View.VISIBLE;
			}
		});
		cancel.performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return cancel.getVisibility() == View.GONE;
			}
		});
		assertEquals("已取消", ((TextView) detail.findViewById(R.id.tv_hotle_orderStatus)).getText().toString());
		// Both the screen's status text and the server's stored order status must change.
		assertEquals("取消单", server.backend.hotels.orders.orders.get("H900").get("orderStatus").getAsString());
	}

	@Test
	public void loggedInTheMembersOrdersComeFromTheServer() throws Exception {
		for (String id : new String[] {"H910", "H911"}) {
			JsonObject o = new JsonObject();
			for (String[] kv : new String[][] {{"orderId", id}, {"hotelId", "1001"}, {"hotelChineseName", "北京王府井宾馆"},
					{"contactMobile", "13800000001"}, {"orderStatusId", "111011"}, {"orderStatus", "新单"}, {"payType", "前台现付"},
					{"cancelStatus", "1"}, {"isComment", "0"}, {"totalAmount", "468.00"}, {"bookingDate", "2026-12-15 10:00"},
					{"innerDate", "2026-12-16"}, {"leaveDate", "2026-12-17"}}) {
				o.addProperty(kv[0], kv[1]);
			}
			server.backend.hotels.orders.orders.put(id, o);
		}
		// The session's phone matches contactMobile in the seeded orders.
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		try {
			final UnloginHotelList list = Robolectric.buildActivity(UnloginHotelList.class).setup().get();
			final ListView rows = (ListView) list.findViewById(R.id.lv_hotel_list);
			MainActivityTest.waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return rows.getAdapter() != null && rows.getAdapter().getCount() >= 2;
				}
			});
			// The first row is expected to open H911, the order seeded second.
			rows.getAdapter().getView(0, null, rows).performClick();
			Intent detail = shadowOf(list).getNextStartedActivity();
			assertEquals(UnloginHotelDetail.class.getName(), detail.getComponent().getClassName());
			assertEquals("H911", detail.getStringExtra("orderId"));

			// The member space screen must list the same two server orders.
			final MySpaceHotle mine = Robolectric.buildActivity(MySpaceHotle.class).setup().get();
			final ListView notTravelled = (ListView) mine.findViewById(R.id.lv_ticket_list);
			MainActivityTest.waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return notTravelled.getAdapter() != null && notTravelled.getAdapter().getCount() >= 2;
				}
			});
		} finally {
			// Reset in finally so a failure here does not leave later tests logged in.
			BaseActivity.session = null;
		}
	}
}
