package cn.com.belvirio.activity.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.my12580.RenewalInfoActivity;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.BookingOrder2;

import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay result screen as WeChat starts it: the result code is told to the user, a paid member order makes the user a member. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest extends ServerTest {

	static WXPayEntryActivity payResult(String orderId, int errCode) {
		RuntimeEnvironment.getApplication().getSharedPreferences("address", Context.MODE_PRIVATE).edit()
				.putString("bizid", "member").putString("order_id", orderId).putString("trans_amount", "10")
				.putInt("payTypeFlag", 2).commit();
		return Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra(IWXAPI.EXTRA_PAY_ERR_CODE, errCode)).setup().get();
	}

	@Test
	public void paidMemberOrderMakesTheUserAMember() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		BookingOrder2 order = MemberApi.createProductOrder("P02", "13800000001", "M0001", "100", "1");
		server.backend.pay.confirm(order.orderNo); // the pay platform's word, given by the test
		WXPayEntryActivity screen = payResult(order.orderNo, 0);
		assertEquals("您的会员权限已开通，可以享受我们的会员服务了！", ((TextView) screen.findViewById(R.id.tv_pay_remind)).getText().toString());
		screen.findViewById(R.id.btn_menber_play_ture).performClick();
		assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE).getString("SP_MEM_LEVEL", ""));
		assertEquals("1", BaseActivity.session.memberLevel);
		assertEquals(RenewalInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1", server.backend.members.members.get("13800000001").get("level").getAsString());
	}

	@Test
	public void cancelledPaymentIsShownAsFailed() throws Exception {
		WXPayEntryActivity screen = payResult("PO-cancelled", -2);
		assertEquals("抱歉，支付失败", ((TextView) screen.findViewById(R.id.error_remind)).getText().toString());
		assertEquals("非常抱歉，您取消了这次交易，支付失败！", ((TextView) screen.findViewById(R.id.tv_pay_remind)).getText().toString());
	}
}
