package cn.com.belvirio.activity.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.my12580.MenberTypeActivityTest;
import cn.com.belvirio.activity.my12580.PayCenterActivity;

import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay result screen as WeChat starts it after the pay centre sent it the membership order. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest extends ServerTest {

	@After
	public void noWeChat() {
		IWXAPI.installed = false;
		IWXAPI.sent.clear();
	}

	static String text(WXPayEntryActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Picks WeChat in the pay centre and pays; the request WeChat was sent is the one given. */
	static void payByWeChat(PayCenterActivity pay, final int requests) throws Exception {
		ListView types = (ListView) pay.findViewById(R.id.pay_listview);
		MainActivityTest.waitUntil(() -> types.getAdapter() != null);
		types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
		pay.findViewById(R.id.btn_next).performClick();
		MainActivityTest.waitUntil(() -> IWXAPI.sent.size() == requests);
	}

	/** WeChat's answer, as WeChat starts the app's pay entry screen with it. */
	static WXPayEntryActivity answer(int errCode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtra(IWXAPI.EXTRA_PAY_ERR_CODE, errCode);
		return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
	}

	@Test
	public void aCancelledPaymentIsRetriedAtTheOrdersAmount() throws Exception {
		IWXAPI.installed = true; // the test's phone has WeChat
		payByWeChat(MenberTypeActivityTest.payCentreFromMain(), 1);
		WXPayEntryActivity failed = answer(-2);
		assertEquals("抱歉，支付失败", text(failed, R.id.error_remind));
		assertEquals("非常抱歉，您取消了这次交易，支付失败！", text(failed, R.id.tv_pay_remind));
		assertEquals("10", text(failed, R.id.tv_play_order_money));

		failed.findViewById(R.id.btn_hotel).performClick(); // 重新支付
		PayCenterActivity retry = MenberTypeActivityTest.next(failed);
		assertEquals("10", ((TextView) retry.findViewById(R.id.tv_pay_money)).getText().toString());
		payByWeChat(retry, 2);
		WXPayEntryActivity paid = answer(0);
		assertEquals("您的会员权限已开通，可以享受我们的会员服务了！", text(paid, R.id.tv_pay_remind));
	}
}
