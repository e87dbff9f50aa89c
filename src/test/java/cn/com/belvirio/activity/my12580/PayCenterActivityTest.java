/*
 * Drives the pay centre against the test server. openForTicketOrder starts the screen the way a
 * ticket booking would and returns once the pay-type list has an adapter. The first test checks
 * the pay types and the amount, pays by card, and after the backend reprices the order checks the
 * price-change dialog. The other two tests start from the membership pay centre reached from the
 * main screen and pick a pay type by row with pick. They then check the amount handed to AliPay,
 * and the one in the Payeco plugin's intent.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.my12580.model.ContactInfo;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.wxapi.WXPayEntryActivity;

import com.alipay.android.app.sdk.AliPay;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The pay centre: the pay types come from the server, each pay type is handed the order's amount, a changed price is put to the user. */
@RunWith(RobolectricTestRunner.class)
public class PayCenterActivityTest extends ServerTest {

	/** Opens the pay centre as the flight booking does for a 950-yuan order, once its pay types are in. */
	static PayCenterActivity openForTicketOrder(String orderId) throws Exception {
		// The order rides in ContactInfo fields: district names the business and contactName the
		// order id. contactMobile holds the amount, 95000, which the screen shows as 950, a
		// hundredth of it.
		ContactInfo payModel = new ContactInfo();
		payModel.district = "ticket";
		payModel.contactName = orderId;
		payModel.contactMobile = "95000";
		payModel.province = "机票支付";
		Intent start = new Intent().putExtra("PayModel", payModel).putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_TICKET_BOOKING");
		PayCenterActivity screen = Robolectric.buildActivity(PayCenterActivity.class, start).setup().get();
		final ListView types = (ListView) screen.findViewById(R.id.pay_listview);
		// The screen is returned only after the pay types have reached the list's adapter, so
		// callers can count rows at once.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return types.getAdapter() != null;
			}
		});
		return screen;
	}

	@Test
	public void payTypesFromServerThenCardPayThenChangedPriceShown() throws Exception {
		final PayCenterActivity screen = openForTicketOrder("F900001");
		ListView types = (ListView) screen.findViewById(R.id.pay_listview);
		// The server offers five pay types for this order.
		assertEquals(5, types.getAdapter().getCount());
		// moneyView shows 950 from the 95000 given in contactMobile.
		assertEquals("950", screen.moneyView.getText().toString());
		// With no row picked, next leads to the bank-choice screen, and the backend records a
		// payment under the order id.
		screen.findViewById(R.id.btn_next).performClick();
		// peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
		// take it once the wait ends.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(screen).peekNextStartedActivity() != null;
			}
		});
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PayCenterChosesBankActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("F900001", server.backend.pay.payments.get("F900001").get("orderId").getAsString());

		// The backend changes the order's price to 98000; the dialog quotes a hundredth of it,
		// ¥980.
		server.backend.pay.reprice("F900001", "98000");
		screen.findViewById(R.id.btn_next).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// alertDialog is read from the activity, and the wait requires it to exist and be
				// showing.
				return screen.alertDialog != null && screen.alertDialog.isShowing();
			}
		});
		// The dialog's content view is found through its window.
		TextView text = (TextView) screen.alertDialog.getWindow().findViewById(R.id.cusdialog_context);
		assertEquals("订单价格变化为\u00a5980确认是否接受继续支付？", text.getText().toString());
	}

	/**
	 * Builds the view of the row at position type and clicks it, with that position used as both
	 * the position and the id.
	 */
	static void pick(PayCenterActivity pay, int type) {
		ListView types = (ListView) pay.findViewById(R.id.pay_listview);
		types.performItemClick(types.getAdapter().getView(type, null, types), type, type);
	}

	@Test
	public void alipayIsHandedTheOrdersAmountAndItsPaidAnswerMakesAMember() throws Exception {
		PayCenterActivity pay = MenberTypeActivityTest.payCentreFromMain();
		// Row 3 is the type that goes through AliPay, as the order string checked below shows.
		pick(pay, 3);
		// Sets the status that the next AliPay call answers with.
		AliPay.nextResultStatus = "9000"; // the test stands in for Alipay's paid answer
		pay.findViewById(R.id.btn_next).performClick();
		// The screen the pay centre starts next is WXPayEntryActivity, used here as the result
		// page.
		WXPayEntryActivity result = MenberTypeActivityTest.next(pay);
		// The latest order string handed to AliPay carries total_fee "10", the membership amount.
		assertTrue(AliPay.orders.get(AliPay.orders.size() - 1).contains("&total_fee=\"10\"&"));
		assertEquals("10", ((TextView) result.findViewById(R.id.tv_play_order_money)).getText().toString());

		// The backend marks the order as paid, using the id kept in payModel.contactName.
		server.backend.pay.confirm(pay.payModel.contactName); // and for the pay platform's word to the server
		result.findViewById(R.id.btn_menber_play_ture).performClick();
		// Confirming on the result page after the backend's payment sets the session's member
		// level to 1.
		assertEquals("1", BaseActivity.session.memberLevel);
		RenewalInfoActivity renewals = MenberTypeActivityTest.next(result);
		ListView list = (ListView) renewals.findViewById(R.id.renewal_list);
		MainActivityTest.waitUntil(() -> list.getAdapter() != null);
		// The last renewal row is read, and it names Alipay as the pay type.
		View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertEquals("续费方式：支付宝支付", ((TextView) row.findViewById(R.id.tv_renewal_payType)).getText().toString());
	}

	@Test
	public void payecoIsHandedTheOrdersAmount() throws Exception {
		PayCenterActivity pay = MenberTypeActivityTest.payCentreFromMain();
		// Row 4 is the Payeco type, and next starts the Payeco plugin's loading activity.
		pick(pay, 4);
		pay.findViewById(R.id.btn_next).performClick();
		MainActivityTest.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent plugin = shadowOf(pay).getNextStartedActivity();
		assertEquals(PayecoPluginLoadingActivity.class.getName(), plugin.getComponent().getClassName());
		// The plugin request is a JSON string in the upPay.Req extra, and its Amount is 10.
		assertEquals("10", new JSONObject(plugin.getStringExtra("upPay.Req")).getString("Amount"));
	}
}
