/*
 * Drives the hotel review screens end to end against the stub server that ServerTest provides,
 * going from a nearby search to the nearest hotel's room tab and on to its reviews. The static
 * helpers chain together: openRooms opens the detail's room tab, openReviews taps its review row,
 * and tabRows switches the review list's tab, each waiting for data to arrive before returning.
 * The tests add reviews and orders to the shared server JSON and take them out again in finally
 * blocks, so other tests see the seed data unchanged. After each test, the static session and
 * location are cleared so a login or a location does not leak into the next test.
 */
package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.UnloginHotelDetail;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.hotel.model.CommentDetail;
import cn.com.belvirio.ui.CustomListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HotelCommentActivityTest extends ServerTest {

	/**
	 * Session, the stub.location property and MainActivity.currentLocation are static, so clearing
	 * them keeps one test's login or position out of the next.
	 */
	@After
	public void forgetLocation() throws Exception {
		HotelQueryMainActivityTest.letTimersFire(600);
		BaseActivity.session = null;
		System.clearProperty("stub.location");
		MainActivity.currentLocation = null;
	}

	/** Searches nearby on the form and opens the nearest hotel (Xidan); its room tab once the detail is there. */
	static RoomTypeActivity openRooms() throws Exception {
		final RoomTypeActivity rooms = HotelDetailActivityTest.tab(HotelDetailActivityTest.openFirstHotel(), "layout1", RoomTypeActivity.class);
		// The review-count label is filled only from the server reply, so once it has text, the
		// detail's data is there for callers to read.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) rooms.findViewById(R.id.tv_hotel_comments_men)).getText().length() > 0;
			}
		});
		// Each getNextStartedActivity call takes the intent it returns off the queue, so this
		// empty loop drains whatever the tab opened. The next intent read is then the one the
		// caller's own click starts.
		while (shadowOf(rooms).getNextStartedActivity() != null) {
			// the room tab's first-visit guide
		}
		return rooms;
	}

	/** The detail's review row tapped: the hotel's reviews, once they have come. */
	static HotelCommentActivity openReviews(RoomTypeActivity rooms) throws Exception {
		// A click only records the intent, so the review screen is built by hand from the captured
		// intent and taken through setup().
		rooms.findViewById(R.id.layout_hotel_comments).performClick();
		Intent started = shadowOf(rooms).getNextStartedActivity();
		final HotelCommentActivity reviews = Robolectric.buildActivity(HotelCommentActivity.class, started).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) reviews.findViewById(R.id.tv_comment_count)).getText().length() > 0;
			}
		});
		return reviews;
	}

	/**
	 * Uses the one score for the overall score and for all four sub-scores, so review("5", "早餐很好")
	 * gives score, environment, facilities, service and health all "5", with a fixed date, user id
	 * and source.
	 */
	static JsonObject review(String score, String content) {
		JsonObject c = new JsonObject();
		for (String[] kv : new String[][] {{"commentContent", content}, {"commentDate", "2026-11-20"}, {"score", score},
				{"environment", score}, {"facilities", score}, {"service", score}, {"health", score}, {"createUserID", "1360000"}, {"source", "app"}}) {
			c.addProperty(kv[0], kv[1]);
		}
		return c;
	}

	/** The reviews the list shows once the tab's page has come. */
	static CustomListView tabRows(final HotelCommentActivity reviews, int tab, final int count) throws Exception {
		// Waits for an exact row count rather than any non-empty list, so a test can tell one
		// tab's page from another's.
		reviews.findViewById(tab).performClick();
		final CustomListView rows = (CustomListView) reviews.findViewById(R.id.list);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows.adapter != null && rows.adapter.getCount() == count;
			}
		});
		return rows;
	}

	@Test
	public void theGoodAndBadTabsListTheirOwnReviews() throws Exception {
		// Xidan's middling review, and a good and a bad one the test adds
		JsonArray xidan = server.backend.hotels.data.getAsJsonObject("comments").getAsJsonArray("1002");
		// Both reviews go after the seeded one, at indices 1 and 2, and the good/bad tabs are
		// expected to sort them by score.
		xidan.add(review("5", "早餐很好"));
		xidan.add(review("2", "隔音太差"));
		try {
			RoomTypeActivity rooms = openRooms();
			assertEquals("3人点评", ((TextView) rooms.findViewById(R.id.tv_hotel_comments_men)).getText().toString());
			HotelCommentActivity reviews = openReviews(rooms);
			assertEquals("3人点评", ((TextView) reviews.findViewById(R.id.tv_comment_count)).getText().toString());
			assertEquals("3.6分", ((TextView) reviews.findViewById(R.id.tv_comment_score)).getText().toString());
			assertEquals("早餐很好", ((CommentDetail) tabRows(reviews, R.id.layout_good, 1).adapter.getItem(0)).content);
			assertEquals("隔音太差", ((CommentDetail) tabRows(reviews, R.id.layout_bad, 1).adapter.getItem(0)).content);
			// Going back to the full tab must show all three again after the filtered tabs.
			tabRows(reviews, R.id.layout_full, 3);
		} finally {
			// The higher index goes first: removing 1 first would shift the bad review down to 1
			// and leave remove(2) past the end.
			xidan.remove(2);
			xidan.remove(1);
		}
	}

	/** Dragging on past a full first page asks for the next; when none comes, the reviews shown stay. */
	@Test
	public void anEmptyNextPageKeepsTheReviewsShown() throws Exception {
		// Xidan's reviews and those the test adds fill the first page of 20
		JsonArray xidan = server.backend.hotels.data.getAsJsonObject("comments").getAsJsonArray("1002");
		// Pads the list to exactly 20 with score-4 reviews, one full first page. If the list
		// already holds 20 or more, nothing is added.
		int had = xidan.size();
		while (xidan.size() < 20) xidan.add(review("4", "不错"));
		try {
			HotelCommentActivity reviews = openReviews(openRooms());
			CustomListView rows = tabRows(reviews, R.id.layout_full, 20);
			// The large offset clamps to the bottom, so the drag that follows starts from the end
			// of the list.
			reviews.scrollView.scrollTo(0, 100000);
			long now = SystemClock.uptimeMillis();
			// Down at y=400, move to 200, up at 200: a 200-pixel upward drag, with every event
			// stamped with the same time.
			for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
				reviews.scrollView.dispatchTouchEvent(MotionEvent.obtain(now, now, touch[0], 0, touch[1], 0));
			}
			// The latest dialog after the drag is taken to be the next-page request's loading
			// dialog. The test waits for it to close, meaning the reply has been handled.
			final Dialog loading = ShadowDialog.getLatestDialog();
			MainActivityTest.waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return !loading.isShowing();
				}
			});
			// After the empty next page, the 20 rows stay, the list is still visible and the
			// reminder view stays hidden.
			assertEquals(View.VISIBLE, rows.getVisibility());
			assertEquals(20, rows.adapter.getCount());
			assertEquals(View.GONE, reviews.findViewById(R.id.comment_remind).getVisibility());
		} finally {
			while (xidan.size() > had) xidan.remove(had);
		}
	}

	@Test
	public void aGuestWithAStayReviewsTheHotelAndItsCountGrows() throws Exception {
		// With no orders on the server, the first review attempt must be refused. The session's
		// phone number matches contactMobile on the order added later.
		server.backend.hotels.orders.orders.clear();
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		RoomTypeActivity rooms = openRooms();
		// The count is read before reviewing so the expected count can be derived from it
		// afterwards.
		String count = ((TextView) rooms.findViewById(R.id.tv_hotel_comments_men)).getText().toString();
		final HotelCommentActivity reviews = openReviews(rooms);
		// no stay in the hotel yet: the server says so
		reviews.findViewById(R.id.btn_comment).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "您没有入住过该酒店，不能点评".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		// A departed stay with isComment "1". Once the submit goes through, the server is expected
		// to flip it to "0", which is what the wait below watches for.
		JsonObject o = new JsonObject();
		for (String[] kv : new String[][] {{"orderId", "H902"}, {"hotelId", "1002"}, {"hotelChineseName", "北京西单快捷酒店"},
				{"orderStatus", "已离店"}, {"isComment", "1"}, {"contactMobile", "13800000001"}}) {
			o.addProperty(kv[0], kv[1]);
		}
		server.backend.hotels.orders.orders.put("H902", o);
		reviews.findViewById(R.id.btn_comment).performClick();
		Intent started = HotelQueryMainActivityTest.nextStarted(shadowOf(reviews));
		assertEquals("H902", started.getStringExtra("orderId"));
		HotelCommentSubmitActivity form = Robolectric.buildActivity(HotelCommentSubmitActivity.class, started).setup().get();
		// Picking the good-environment option is what sets environment to "5" in the stored
		// review, as the order-detail test checks.
		form.findViewById(R.id.ly_comment_envir_good).performClick();
		((EditText) form.findViewById(R.id.et_comment_content)).setText("房间干净，前台热情，推荐入住");
		form.findViewById(R.id.btn_comment_commit).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "0".equals(server.backend.hotels.orders.orders.get("H902").get("isComment").getAsString());
			}
		});
		HotelQueryMainActivityTest.letTimersFire(0);
		try {
			// the hotel's detail counts the new review
			int before = Integer.parseInt(count.replace("人点评", ""));
			assertEquals((before + 1) + "人点评", ((TextView) openRooms().findViewById(R.id.tv_hotel_comments_men)).getText().toString());
		} finally {
			// New reviews land at the front of the hotel's list, so index 0 is the one this test
			// added.
			server.backend.hotels.data.getAsJsonObject("comments").getAsJsonArray("1002").remove(0);
		}
	}

	@Test
	public void aGuestReviewsTheHotelFromTheOrderDetail() throws Exception {
		JsonObject o = new JsonObject();
		// The order carries the payment, amount and date fields the order-detail screen shows,
		// along with isComment "1".
		for (String[] kv : new String[][] {{"orderId", "H901"}, {"hotelId", "1002"}, {"hotelChineseName", "北京西单快捷酒店"},
				{"orderStatus", "已离店"}, {"payType", "前台现付"}, {"cancelStatus", "0"}, {"isComment", "1"},
				{"totalAmount", "468.00"}, {"bookingDate", "2026-12-01 10:00"}, {"innerDate", "2026-12-02"}, {"leaveDate", "2026-12-03"}}) {
			o.addProperty(kv[0], kv[1]);
		}
		server.backend.hotels.orders.orders.put("H901", o);
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		try {
			// Opens the order-detail screen straight from an intent carrying the order id, star
			// level, hotel id and city code, skipping the search path.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnloginHotelDetail.class);
			intent.putExtra("orderId", "H901");
			intent.putExtra("starlev", "4");
			intent.putExtra("hotelId", "1002");
			intent.putExtra("hotelCityName", "10000000");
			final UnloginHotelDetail detail = Robolectric.buildActivity(UnloginHotelDetail.class, intent).setup().get();
			final View review = detail.findViewById(R.id.hotel_detail_do_review);
			// The review button appears only once the order has loaded, so the test waits before
			// clicking it.
			MainActivityTest.waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return review.getVisibility() == View.VISIBLE;
				}
			});
			review.performClick();
			Intent started = shadowOf(detail).getNextStartedActivity();
			HotelCommentSubmitActivity form = Robolectric.buildActivity(HotelCommentSubmitActivity.class, started).setup().get();
			form.findViewById(R.id.ly_comment_envir_good).performClick();
			EditText text = (EditText) form.findViewById(R.id.et_comment_content);
			text.setText("很好");
			form.findViewById(R.id.btn_comment_commit).performClick();
			// Running the looper lets any work the click posted finish. After that, the comment
			// count must still be the single seeded review.
			shadowOf(Looper.getMainLooper()).idle();
			// fewer than 10 characters: refused before any request
			assertEquals(1, server.backend.hotels.data.getAsJsonObject("comments").getAsJsonArray("1002").size());

			// Fifteen characters, enough to pass the length check, so this submit reaches the
			// server.
			text.setText("早餐丰富，离地铁很近，下次还住");
			form.findViewById(R.id.btn_comment_commit).performClick();
			MainActivityTest.waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return "0".equals(server.backend.hotels.orders.orders.get("H901").get("isComment").getAsString());
				}
			});
			// The newest review sits at index 0 and must carry the typed text and the environment
			// score from the option picked.
			JsonObject newest = server.backend.hotels.data.getAsJsonObject("comments").getAsJsonArray("1002").get(0).getAsJsonObject();
			assertEquals("早餐丰富，离地铁很近，下次还住", newest.get("commentContent").getAsString());
			assertEquals("5", newest.get("environment").getAsString());
		} finally {
			// Drops the login even when an assertion fails.
			BaseActivity.session = null;
		}
	}
}
