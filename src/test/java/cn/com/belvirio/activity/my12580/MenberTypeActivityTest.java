package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.my12580.model.ContactInfo;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MenberTypeActivityTest extends ServerTest {

	@Test
	public void choosingAProductCreatesAnUnpaidOrderAndGoesOnToPay() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE).edit()
				.putString("SP_MEM_USERNAME", "13800000001").commit();
		Intent start = new Intent().putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
		final MenberTypeActivity screen = Robolectric.buildActivity(MenberTypeActivity.class, start).setup().get();
		final ViewGroup products = (ViewGroup) screen.findViewById(R.id.member_pay_listview);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return products.getChildCount() > 0;
			}
		});
		screen.findViewById(R.id.btn_confirmlevel_true).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(screen).peekNextStartedActivity() != null;
			}
		});
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals("cn.com.belvirio.activity.my12580.RegisteMonberSuccessfulActivity", next.getComponent().getClassName());
		ContactInfo payModel = (ContactInfo) next.getSerializableExtra("PayModel");
		assertEquals("member", payModel.district);
		assertEquals("10", payModel.contactMobile);
		assertEquals("M0001", payModel.city);
		JsonObject order = server.backend.pay.productOrders.get(server.backend.pay.productOrders.size() - 1).getAsJsonObject();
		assertEquals(payModel.contactName, order.get("orderNo").getAsString());
		assertEquals("13800000001", order.get("mobile").getAsString());
		assertEquals("0", order.get("payStatus").getAsString());
	}
}
