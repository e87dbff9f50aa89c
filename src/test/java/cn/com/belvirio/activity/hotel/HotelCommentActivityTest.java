package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.UnloginHotelDetail;
import cn.com.belvirio.activity.common.model.UserSession;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HotelCommentActivityTest extends ServerTest {

	@Test
	public void theHotelsReviewsAndSummaryAreShown() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelCommentActivity.class);
		intent.putExtra("hotelId", "1001");
		final HotelCommentActivity activity = Robolectric.buildActivity(HotelCommentActivity.class, intent).setup().get();
		final TextView count = (TextView) activity.findViewById(R.id.tv_comment_count);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return count.getText().length() > 0;
			}
		});
		assertEquals("2人点评", count.getText().toString());
		assertEquals("4.5分", ((TextView) activity.findViewById(R.id.tv_comment_score)).getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aGuestReviewsTheHotelFromTheOrderDetail() throws Exception {
		JsonObject o = new JsonObject();
		for (String[] kv : new String[][] {{"orderId", "H901"}, {"hotelId", "1002"}, {"hotelChineseName", "北京西单快捷酒店"},
				{"orderStatus", "已离店"}, {"payType", "前台现付"}, {"cancelStatus", "0"}, {"isComment", "1"},
				{"totalAmount", "468.00"}, {"bookingDate", "2026-12-01 10:00"}, {"innerDate", "2026-12-02"}, {"leaveDate", "2026-12-03"}}) {
			o.addProperty(kv[0], kv[1]);
		}
		server.backend.hotels.orders.orders.put("H901", o);
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		try {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnloginHotelDetail.class);
			intent.putExtra("orderId", "H901");
			intent.putExtra("starlev", "4");
			intent.putExtra("hotelId", "1002");
			intent.putExtra("hotelCityName", "110100");
			final UnloginHotelDetail detail = Robolectric.buildActivity(UnloginHotelDetail.class, intent).setup().get();
			final View review = detail.findViewById(R.id.hotel_detail_do_review);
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
			shadowOf(Looper.getMainLooper()).idle();
			// fewer than 10 characters: refused before any request
			assertEquals(1, server.backend.hotels.data.getAsJsonObject("comments").getAsJsonArray("1002").size());

			text.setText("早餐丰富，离地铁很近，下次还住");
			form.findViewById(R.id.btn_comment_commit).performClick();
			MainActivityTest.waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return "0".equals(server.backend.hotels.orders.orders.get("H901").get("isComment").getAsString());
				}
			});
			JsonObject newest = server.backend.hotels.data.getAsJsonObject("comments").getAsJsonArray("1002").get(0).getAsJsonObject();
			assertEquals("早餐丰富，离地铁很近，下次还住", newest.get("commentContent").getAsString());
			assertEquals("5", newest.get("environment").getAsString());
		} finally {
			BaseActivity.session = null;
		}
	}
}
