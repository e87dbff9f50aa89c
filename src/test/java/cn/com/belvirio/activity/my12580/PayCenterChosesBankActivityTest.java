/*
 * Tests the card payment of a membership through the bank list, the card page and the test
 * gateway. banks reaches the bank list by pressing next in the membership pay centre. The first
 * test picks the first bank and fills the credit card page, then has the backend send a dynamic
 * code. It submits a code that differs from the sent one, then the sent one, and checks the
 * failure screen's message each time. The second test swaps the gateway's signing key for a
 * freshly generated one and checks that the bank screen closes with a toast and no list.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPairGenerator;
import java.security.PrivateKey;

/** 12580 card pay of the membership: banks from a signed pay order, the card page, a dynamic code, and the bank's unpaid answer. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the gateway's TLS is the JDK's on both ends, whichever test class ran first
public class PayCenterChosesBankActivityTest extends ServerTest {

	/**
	 * Reads the string of the text view with the given id; used for prices and the card type.
	 */
	static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** 去支付 with the card pay (the member's recent pay type): the bank list of the gateway. */
	static PayCenterChosesBankActivity banks() throws Exception {
		PayCenterActivity pay = MenberTypeActivityTest.payCentreFromMain();
		// With no pay type picked, next goes to the bank list, which next returns as the started
		// screen.
		pay.findViewById(R.id.btn_next).performClick();
		return MenberTypeActivityTest.next(pay);
	}

	@Test
	public void creditCardPageTakesItsExpiryAndTheSentCodeThenEndsUnpaid() throws Exception {
		PayCenterChosesBankActivity banks = banks();
		// The total is the membership amount, 10.
		assertEquals("¥10", text(banks, R.id.total_price));
		ListView list = (ListView) banks.findViewById(R.id.list_view);
		MainActivityTest.waitUntil(() -> list.getAdapter() != null);
		// The first bank is picked by its row view, and submit then opens the card page for it.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		banks.findViewById(R.id.submit_order_btn).performClick();
		PayWriteBankContentActivity card = MenberTypeActivityTest.next(banks);
		assertEquals("¥10", text(card, R.id.total_price));
		assertEquals("信用卡", text(card, R.id.tv_pay_bank_type));

		card.findViewById(R.id.ly_pay_useful_time).performClick(); // 有效期
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		// Confirming the date picker without changing it writes 2014/01 into the expiry field.
		picker.findViewById(R.id.date_ok).performClick();
		assertEquals("2014/01", text(card, R.id.et_pay_useful_time));

		((EditText) card.findViewById(R.id.et_pay_card_menber)).setText("6222021234567890123");
		((EditText) card.findViewById(R.id.et_pay_certificate_menber)).setText("11010519491231002X");
		((EditText) card.findViewById(R.id.et_pay_useful_menber)).setText("123");
		((EditText) card.findViewById(R.id.et_pay_card_name)).setText("张三");
		((EditText) card.findViewById(R.id.et_pay_phone_menber)).setText("13800000002");
		// Asks for the dynamic code, and the backend keeps the code it sent under the phone
		// number.
		card.findViewById(R.id.bt_pay_checkcode).performClick();
		// Both the backend's code and a non-empty token in the card page's payResult are needed
		// before submitting.
		MainActivityTest.waitUntil(() -> server.backend.pay.codes.containsKey("13800000002") && card.payResult.token.length() > 0);
		String code = server.backend.pay.codes.get("13800000002");
		((EditText) card.findViewById(R.id.et_pay_checkcode)).setText((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
		// The code entered differs from the sent one only in its first character: a leading 1
		// becomes 2, and anything else becomes 1.
		card.findViewById(R.id.submit_order_btn).performClick();
		MainActivityTest.waitUntil(() -> shadowOf(card).peekNextStartedActivity() != null);
		Intent failure = shadowOf(card).getNextStartedActivity();
		assertEquals(PayFailureAccivity.class.getName(), failure.getComponent().getClassName());
		// The wrong code leads to the failure screen, whose message extra is the dynamic-code
		// error.
		assertEquals("动态验证码错误", failure.getStringExtra("message"));

		((EditText) card.findViewById(R.id.et_pay_checkcode)).setText(code);
		// With the sent code the payment still ends on the failure screen, now with the unpaid
		// message.
		card.findViewById(R.id.submit_order_btn).performClick();
		MainActivityTest.waitUntil(() -> shadowOf(card).peekNextStartedActivity() != null);
		assertEquals("银行卡支付未完成", shadowOf(card).getNextStartedActivity().getStringExtra("message"));
	}

	@Test
	public void payOrderWithABadSignatureIsRefused() throws Exception {
		// The gateway's key is kept so the finally block can restore it, even if an assertion
		// fails, for the tests after this one.
		PrivateKey key = server.backend.pay.gatewayKey;
		// The pay order is now signed with a newly generated RSA key instead.
		server.backend.pay.gatewayKey = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate();
		try {
			PayCenterChosesBankActivity banks = banks();
			// The bank screen finishes itself, shows the warning toast and never sets its list
			// adapter.
			MainActivityTest.waitUntil(() -> banks.isFinishing());
			assertEquals("可能存在安全隐患，请重新加载", ShadowToast.getTextOfLatestToast());
			assertTrue(((ListView) banks.findViewById(R.id.list_view)).getAdapter() == null);
		} finally {
			server.backend.pay.gatewayKey = key;
		}
	}
}
