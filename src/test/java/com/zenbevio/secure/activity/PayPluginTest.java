package com.zenbevio.secure.activity;

import static cn.com.belvirio.activity.MainActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.pay.BaseHelper;
import cn.com.belvirio.pay.MobileSecurePayer;
import cn.com.belvirio.pay.PayOrder;
import cn.com.belvirio.pay.ResultChecker;

import com.zenbevio.secure.customize.umessage.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubserver.SecurePayApi;
import stubserver.StubServer;

/** The card-payment plug-in as the pay centre starts it, against the payment service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayPluginTest {
	private StubServer server;
	private SecurePayApi wallet;
	/** what the app's pay handler was sent */
	private Message answer;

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

	/** Hands an order to the plug-in as PayCenterActivity.launchLianlianPay does; the screen the wallet opens. */
	private Activity pay() throws Exception {
		PayOrder order = new PayOrder();
		order.setNo_order("PO20261215001");
		order.setDt_order("20261215093000");
		order.setBusi_partner("101001");
		order.setOid_partner("201512150001");
		order.setMoney_order("30.00");
		order.setInfo_order("PO20261215001&20261215093000");
		order.setName_goods("会员服务");
		order.setNotify_url("http://client.tripservice.example/notify");
		order.setSign_type("RSA");
		order.setValid_order(30);
		order.setTele_call("12580");
		order.setSign("0a1b2c");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer = Message.obtain(msg);
			}
		};
		assertTrue(new MobileSecurePayer().pay(BaseHelper.toJSONString(order), handler, 1, caller));
		return next(Robolectric.buildActivity(Plugin.class, shadowOf(caller).getNextStartedActivity()).setup().get());
	}

	/** The screen the given one opens next, once its request is answered. */
	private static <T extends Activity> T next(final Activity screen) throws Exception {
		waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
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
		assertEquals("PO20261215001", ((TextView) list.findViewById(R.id.order_no)).getText().toString());
		PayAuthSMS sms = smsForFirstCard(list);
		assertEquals("验证码已发送至手机138****0001", ((TextView) sms.findViewById(R.id.sms_tip)).getText().toString());

		enterCode(sms, wallet.codes.get("13800000001"));
		PayFailure failure = next(sms);
		assertEquals("银行扣款未成功，订单未支付", ((TextView) failure.findViewById(R.id.failure_reason)).getText().toString());
		assertEquals(View.VISIBLE, failure.findViewById(R.id.repay_btn).getVisibility());

		failure.findViewById(R.id.order_btn).performClick();
		waitUntil(() -> answer != null);
		assertEquals(1, answer.what);
		assertEquals("1006", new JSONObject((String) answer.obj).getString("ret_code"));
	}

	@Test
	public void aNewCardPaidByTheTestReachesTheAppSignedAndIsBound() throws Exception {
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

		wallet.paid = true;
		enterCode(sms, wallet.codes.get("13900000002"));
		waitUntil(() -> answer != null);
		String result = (String) answer.obj;
		assertEquals("SUCCESS", new JSONObject(result).getString("result_pay"));
		assertEquals("PO20261215001", new JSONObject(result).getString("no_order"));
		assertEquals(ResultChecker.RESULT_CHECK_SIGN_SUCCEED, new ResultChecker(result).checkSign());
		assertEquals("622202******4567", wallet.cards.get(0).getAsJsonObject().get("cardno").getAsString());
	}

	@Test
	public void aWrongSmsCodeIsRefused() throws Exception {
		PayAuthSMS sms = smsForFirstCard((PayBankList) pay());
		String code = wallet.codes.get("13800000001");
		enterCode(sms, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
		waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(sms.isFinishing());
		assertTrue(sms.findViewById(R.id.pay_btn).isEnabled());
	}

	@Test
	public void aLongPressUnbindsTheCard() throws Exception {
		PayBankList list = (PayBankList) pay();
		ListView cards = (ListView) list.findViewById(R.id.card_list_view);
		cards.getOnItemLongClickListener().onItemLongClick(cards, cards.getAdapter().getView(1, null, cards), 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.button2).performClick();
		waitUntil(() -> wallet.cards.size() == 1 && cards.getAdapter().getCount() == 1);
		assertEquals("AG20260001", wallet.cards.get(0).getAsJsonObject().get("agreementno").getAsString());
	}
}
