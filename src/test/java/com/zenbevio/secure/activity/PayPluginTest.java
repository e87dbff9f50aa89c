/*
 * Runs the card-payment plug-in screens the way the pay centre opens them. Each test gets a fresh
 * StubServer and a SecurePayApi view of its backend; tests read and set that view's codes, cards
 * and paid flag. pay() opens the pay centre for a membership, picks the third payment type and
 * taps next. It returns the screen reached after two started activities: PayBankList when cards
 * are bound, PayChooseBank when the wallet has none. The tests cover a payment answered unpaid, a
 * new card paid and bound, a wrong SMS code, and unbinding a card by long press.
 */
package com.zenbevio.secure.activity;

import static cn.com.belvirio.activity.MainActivityTest.waitUntil;
import static cn.com.belvirio.activity.my12580.MenberTypeActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.my12580.MenberTypeActivityTest;
import cn.com.belvirio.activity.my12580.PayCenterActivity;
import cn.com.belvirio.activity.my12580.model.ContactInfo;
import cn.com.belvirio.activity.wxapi.WXPayEntryActivity;

import com.zenbevio.secure.customize.umessage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubserver.SecurePayApi;
import stubserver.StubServer;

/** The card-payment plug-in as the pay centre starts it, against the payment service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayPluginTest {
	/**
	 * Started before and stopped after each test, so no backend state carries over between tests.
	 */
	private StubServer server;
	private SecurePayApi wallet;
	/** the pay centre that handed the order over */
	private PayCenterActivity pay;

	@Before
	public void startServer() throws Exception {
		server = new StubServer();
		server.start();
		wallet = SecurePayApi.of(server.backend);
		// as on a device, the app's process has a pid
		ShadowProcess.setPid(4242);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 去支付 → 连连支付 for a new membership, as a member taps it: the screen the wallet opens. */
	private Activity pay() throws Exception {
		// Kept in the field so tests can check what the pay centre was given and what it starts.
		pay = MenberTypeActivityTest.payCentreFromMain();
		ListView types = (ListView) pay.findViewById(cn.com.belvirio.activity.R.id.pay_listview);
		// Position 2 is the third payment type in the list.
		types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
		pay.findViewById(cn.com.belvirio.activity.R.id.btn_next).performClick();
		// The pay centre starts one screen, and that screen starts the wallet's first screen; each
		// next() builds the activity from the intent its predecessor started.
		return next(next(pay));
	}

	/** From the bound-card list, pay with the first card: the SMS code screen. */
	private PayAuthSMS smsForFirstCard(PayBankList list) throws Exception {
		list.findViewById(R.id.submit_order_btn).performClick();
		return next(list);
	}

	private static void enterCode(PayAuthSMS sms, String code) {
		((EditText) sms.findViewById(R.id.sms_code)).setText(code);
		sms.findViewById(R.id.pay_btn).performClick();
	}

	@Test
	public void aBoundCardPaymentAnsweredUnpaidEndsOnTheFailureScreen() throws Exception {
		PayBankList list = (PayBankList) pay();
		assertEquals(2, ((ListView) list.findViewById(R.id.card_list_view)).getAdapter().getCount());
		// The order number field shows the contactName of the ContactInfo handed to the pay centre
		// in its "PayModel" extra.
		assertEquals(((ContactInfo) pay.getIntent().getSerializableExtra("PayModel")).contactName, ((TextView) list.findViewById(R.id.order_no)).getText().toString());
		assertEquals("￥10", ((TextView) list.findViewById(R.id.total_price)).getText().toString());
		PayAuthSMS sms = smsForFirstCard(list);
		// The tip masks the middle four digits of the phone: 13800000001 becomes 138****0001.
		assertEquals("验证码已发送至手机138****0001", ((TextView) sms.findViewById(R.id.sms_tip)).getText().toString());

		// wallet.paid is left unset, so the payment comes back unpaid and the failure screen
		// opens.
		enterCode(sms, wallet.codes.get("13800000001"));
		PayFailure failure = next(sms);
		assertEquals("银行扣款未成功，订单未支付", ((TextView) failure.findViewById(R.id.failure_reason)).getText().toString());
		assertEquals(View.VISIBLE, failure.findViewById(R.id.repay_btn).getVisibility());

		failure.findViewById(R.id.order_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(failure.isFinishing());
		// Giving up closes the failure screen, and the pay centre starts nothing new.
		assertNull(shadowOf(pay).peekNextStartedActivity()); // the pay centre is told the user gave up, and stays
	}

	@Test
	public void aNewCardPaidByTheTestReachesTheAppSignedAndIsBound() throws Exception {
		// With no bound cards, pay() lands on the bank choice screen instead of the card list.
		while (wallet.cards.size() > 0) {
			wallet.cards.remove(0);
		}
		PayChooseBank banks = (PayChooseBank) pay();
		banks.findViewById(R.id.debit_card_rbtn).performClick();
		banks.findViewById(R.id.submit_order_btn).performClick();
		PayBankInfo info = next(banks);
		assertEquals("工商银行", ((TextView) info.findViewById(R.id.bank_name)).getText().toString());
		((EditText) info.findViewById(R.id.bank_card_no)).setText("6222020000001234567");
		((EditText) info.findViewById(R.id.idcard_no)).setText("11010519491231002X");
		((EditText) info.findViewById(R.id.phone_mobile)).setText("13900000002");
		info.findViewById(R.id.submit_order_btn).performClick();
		PayAuthSMS sms = next(info);

		// paid is set before the code is entered, so the payment check answers paid.
		wallet.paid = true;
		enterCode(sms, wallet.codes.get("13900000002"));
		WXPayEntryActivity result = next(pay); // only after the pay centre checked the platform's signature
		assertEquals("10", ((TextView) result.findViewById(cn.com.belvirio.activity.R.id.tv_play_order_money)).getText().toString());
		// The list was emptied, so the only card is the new one. Its number is stored with its
		// first 6 and last 4 digits kept: 6222020000001234567 becomes 622202******4567.
		assertEquals("622202******4567", wallet.cards.get(0).getAsJsonObject().get("cardno").getAsString());
	}

	@Test
	public void aWrongSmsCodeIsRefused() throws Exception {
		PayAuthSMS sms = smsForFirstCard((PayBankList) pay());
		String code = wallet.codes.get("13800000001");
		// Only the first digit is changed: '1' becomes '2', and anything else becomes '1'. For
		// example, "123456" gives "223456" and "654321" gives "154321".
		enterCode(sms, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
		waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(sms.isFinishing());
		// After a refusal the pay button is enabled again so that the user can retry.
		assertTrue(sms.findViewById(R.id.pay_btn).isEnabled());
	}

	@Test
	public void aLongPressUnbindsTheCard() throws Exception {
		PayBankList list = (PayBankList) pay();
		ListView cards = (ListView) list.findViewById(R.id.card_list_view);
		// The long-click listener is called directly with the second card (position 1).
		cards.getOnItemLongClickListener().onItemLongClick(cards, cards.getAdapter().getView(1, null, cards), 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// button2 of the dialog confirms the unbinding.
		dialog.findViewById(R.id.button2).performClick();
		// Both the wallet and the list adapter must shrink to one card; the card left is the
		// first, "AG20260001".
		waitUntil(() -> wallet.cards.size() == 1 && cards.getAdapter().getCount() == 1);
		assertEquals("AG20260001", wallet.cards.get(0).getAsJsonObject().get("agreementno").getAsString());
	}
}
