/*
 * Creates a member product order through MemberApi and opens the payment confirmation screen with
 * it. The pay button hands off to an external pay plug-in. The test then feeds the screen's
 * private handler two pay answers by reflection, each signed with a private key read from the test
 * stubs. The success screen opens only for the answer whose fields match the signed text.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.BookingOrder2;
import cn.com.belvirio.utils.SecurityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.concurrent.Callable;

/** Paying the member fee on the spot: only a pay result signed by the platform leads to the success screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmLevelActivity2Test extends ServerTest {

	/**
	 * Reads the key file as text and trims the trailing newline. The MIME decoder also tolerates
	 * line breaks inside the base64. SecurityUtils.sign takes the key as a hex string, so the
	 * decoded bytes go through toHex first.
	 */
	static String sign(String text) throws Exception {
		String b64 = new String(Files.readAllBytes(Paths.get("stubs/server/tls/pay-gateway-private.pkcs8.b64")), "UTF-8").trim();
		return SecurityUtils.sign(SecurityUtils.toHex(Base64.getMimeDecoder().decode(b64)), text);
	}

	@Test
	public void signedPaidAnswerOpensTheSuccessScreen() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		BookingOrder2 order = MemberApi.createProductOrder("P01", "13800000001", "M0001", "10", "1");
		Intent start = new Intent().putExtra("Order", order).putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
		final ConfirmLevelActivity2 screen = Robolectric.buildActivity(ConfirmLevelActivity2.class, start).setup().get();
		screen.findViewById(R.id.btn_confirmlevel2).performClick();
		// peekNextStartedActivity leaves the intent queued, so the assertion below can still take
		// it with getNextStartedActivity.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(screen).peekNextStartedActivity() != null;
			}
		});
		assertEquals("com.zenbevio.secure.activity.Plugin", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// the plug-in pays nothing by itself; the test stands in for the platform's signed answer
		String text = "money_order=10&no_order=" + screen.bookingOrder.traceId + "&result_pay=SUCCESS&ret_code=0000";
		// The JSON repeats the four fields of the signed text. That text lists them in
		// alphabetical key order (money_order, no_order, result_pay, ret_code), each joined with
		// "=" and "&".
		String answer = "{\"ret_code\":\"0000\",\"result_pay\":\"SUCCESS\",\"no_order\":\"" + screen.bookingOrder.traceId
				+ "\",\"money_order\":\"10\",\"sign\":\"" + sign(text) + "\"}";
		// handler is a private field, so it is read by reflection. Messages with what 1 carry the
		// pay answer as a string.
		Field field = ConfirmLevelActivity2.class.getDeclaredField("handler");
		field.setAccessible(true);
		Handler handler = (Handler) field.get(screen);
		// The replace turns the quoted amount "10" into "1" while the signature still covers
		// money_order=10. The answer no longer matches, and the screen must start nothing.
		handler.obtainMessage(1, answer.replace("\"10\"", "\"1\"")).sendToTarget();
		// Idling the main looper handles the queued message before the assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(screen).peekNextStartedActivity());
		handler.obtainMessage(1, answer).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MenberPaySuccessfulActivity.class.getName(), next.getComponent().getClassName());
		// The success screen receives the created order's orderNo as order_id.
		assertEquals(order.orderNo, next.getStringExtra("order_id"));
	}
}
