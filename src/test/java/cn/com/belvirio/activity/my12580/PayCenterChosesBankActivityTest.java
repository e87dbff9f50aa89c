package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.model.ContactInfo;
import cn.com.belvirio.activity.my12580.model.PayOrderResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.concurrent.Callable;

/** 12580 card pay through the gateway: banks from a signed pay order, a dynamic code, and the bank's unpaid answer. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the gateway's TLS is the JDK's on both ends, whichever test class ran first
public class PayCenterChosesBankActivityTest extends ServerTest {

	static Intent start(String orderId) {
		PayOrderResp registered = MemberApi.registOrder(orderId, "50000", "机票支付", "M0001", "12580pay", "ticket", "127.0.0.1");
		ContactInfo payModel = new ContactInfo();
		payModel.district = "ticket";
		payModel.contactName = orderId;
		return new Intent().putExtra("GetPayOrderResp", registered.payMsg).putExtra("transAmount", "500")
				.putExtra("payModel", payModel).putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
	}

	@Test
	public void unpaidCardPaymentEndsOnTheFailureScreen() throws Exception {
		final PayCenterChosesBankActivity banks = Robolectric.buildActivity(PayCenterChosesBankActivity.class, start("F900002")).setup().get();
		final ListView list = (ListView) banks.findViewById(R.id.list_view);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		banks.findViewById(R.id.submit_order_btn).performClick();
		Intent next = shadowOf(banks).getNextStartedActivity();
		final PayWriteBankContentActivity card = Robolectric.buildActivity(PayWriteBankContentActivity.class, next).setup().get();
		((EditText) card.findViewById(R.id.et_pay_card_menber)).setText("6222021234567890123");
		((EditText) card.findViewById(R.id.et_pay_certificate_menber)).setText("11010519491231002X");
		card.onDateSelected(2030, 5);
		((EditText) card.findViewById(R.id.et_pay_useful_menber)).setText("123");
		((EditText) card.findViewById(R.id.et_pay_card_name)).setText("张三");
		((EditText) card.findViewById(R.id.et_pay_phone_menber)).setText("13800000001");
		card.findViewById(R.id.bt_pay_checkcode).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return server.backend.pay.codes.containsKey("13800000001") && card.payResult.token.length() > 0;
			}
		});
		((EditText) card.findViewById(R.id.et_pay_checkcode)).setText(server.backend.pay.codes.get("13800000001"));
		card.findViewById(R.id.submit_order_btn).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(card).peekNextStartedActivity() != null;
			}
		});
		Intent failure = shadowOf(card).getNextStartedActivity();
		assertEquals(PayFailureAccivity.class.getName(), failure.getComponent().getClassName());
		assertEquals("银行卡支付未完成", failure.getStringExtra("message"));
	}

	@Test
	public void payOrderWithABadSignatureIsRefused() throws Exception {
		PrivateKey key = server.backend.pay.gatewayKey;
		server.backend.pay.gatewayKey = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate();
		try {
			final PayCenterChosesBankActivity banks = Robolectric.buildActivity(PayCenterChosesBankActivity.class, start("F900003")).setup().get();
			MainActivityTest.waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return banks.isFinishing();
				}
			});
			assertEquals("可能存在安全隐患，请重新加载", ShadowToast.getTextOfLatestToast());
			assertTrue(((ListView) banks.findViewById(R.id.list_view)).getAdapter() == null);
		} finally {
			server.backend.pay.gatewayKey = key;
		}
	}
}
