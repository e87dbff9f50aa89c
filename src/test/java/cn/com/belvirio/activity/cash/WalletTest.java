/*
 * Robolectric tests that drive the wallet screens against the fake server inherited from
 * ServerTest, always as member 13800000001. Each test opens the hub on a tab, clicks through forms
 * and asserts both what the screens show and what changed in the server's wallet and member
 * records. Server calls finish off the test thread, so the tests wait through
 * MainActivityTest.waitUntil instead of asserting at once. Robolectric doesn't start the
 * activities that intents name, so nextStarted pops each started intent and the tests build the
 * next screen from it. The seed is copied once before all tests and restored after each one, and
 * @Before logs in again, so tests don't leak state into each other.
 */
package cn.com.belvirio.activity.cash;

import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.fragment.CashFragment;
import cn.com.belvirio.activity.cash.fragment.ConsumerCouponFragment;
import cn.com.belvirio.activity.cash.fragment.HBDMainActivity;
import cn.com.belvirio.activity.cash.fragment.TrafficFragment;
import cn.com.belvirio.activity.cash.fragment.VoucherListFragment;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.my12580.PersonalCenterActivity;
import cn.com.belvirio.ui.CustomEText;
import cn.com.belvirio.ui.CustomListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ServerTest {
	/**
	 * Deep copies of the seeded wallet and member, taken before any test runs, so the seed can be
	 * put back later.
	 */
	private static JsonObject wallet, member;

	@BeforeClass
	public static void keepSeed() {
		// deepCopy matters here: holding the live objects would let the tests change the very seed
		// they restore from.
		wallet = server.backend.cash.wallets.getAsJsonObject("13800000001").deepCopy();
		member = server.backend.members.members.get("13800000001").deepCopy();
	}

	/** Each test starts from the seeded wallet and member. */
	@After
	public void resetWallet() {
		// Fresh copies go back each time, so the next test's edits never reach the kept seed; add
		// and put replace whatever the key held.
		server.backend.cash.wallets.add("13800000001", wallet.deepCopy());
		server.backend.members.members.put("13800000001", member.deepCopy());
	}

	/**
	 * Looks the record up on every call, because resetWallet swaps in a new object between tests.
	 */
	static JsonObject serverWallet() {
		return server.backend.cash.wallets.getAsJsonObject("13800000001");
	}

	static JsonObject serverMember() {
		return server.backend.members.members.get("13800000001");
	}

	@Before
	public void logIn() {
		// The session's phone number is the key of the seeded wallet and member, so the app's
		// requests reach those records.
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		BaseActivity.session.memberFlag = "0";
		BaseActivity.session.memberFeeFlag = "0";
	}

	/**
	 * Waits until the activity has started another one, then takes that intent off the queue. The
	 * peek leaves it queued during the wait, and the get removes it, so a later call sees only the
	 * next start.
	 */
	static Intent nextStarted(final Activity from) throws Exception {
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(from).getNextStartedActivity();
	}

	/** The hub as a caller opens it (tab null: no "fragment" extra), once the tab's first view holds data. */
	static HBDMainActivity hub(Integer tab, final int view) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HBDMainActivity.class);
		if (tab != null) {
			// Tab numbers as the tests use them: 0 cash, 1 data, 3 e-coupons.
			intent.putExtra("fragment", tab);
		}
		final HBDMainActivity hub = Robolectric.buildActivity(HBDMainActivity.class, intent).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				View v = hub.findViewById(view);
				// A TextView counts as loaded once it has text, and any other view as loaded once
				// its ListView adapter is set. A null view fails both checks, so the wait goes on.
				// A view that is neither a TextView nor a ListView would throw on the cast.
				return v instanceof TextView ? ((TextView) v).getText().length() > 0 : v != null && ((ListView) v).getAdapter() != null;
			}
		});
		return hub;
	}

	/** The text of a view in the dialog shown last, or null. */
	static String dialogText(int id) {
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		View view = dialog == null ? null : dialog.findViewById(id);
		// Gives null instead of throwing when no dialog is shown, the id isn't in it, or the view
		// isn't a TextView.
		return view instanceof TextView ? ((TextView) view).getText().toString() : null;
	}

	HBDMainActivity cashTab() throws Exception {
		// The cash tab counts as ready once the total balance text is filled in.
		return hub(0, R.id.tv_cash_all);
	}

	/** Each wallet entry of the personal centre opens the hub on the tab it names; the hub's own tabs switch. */
	@Test
	public void personalCentreOpensHubOnNamedTab() throws Exception {
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		int[] entries = {R.id.btn_cash, R.id.btn_traffic, R.id.btn_voucher, R.id.btn_cc};
		// This array runs parallel to entries: clicking entry i is expected to put fragment class
		// i in the hub's container.
		Class<?>[] tabs = {CashFragment.class, TrafficFragment.class, VoucherListFragment.class, ConsumerCouponFragment.class};
		HBDMainActivity hub = null;
		for (int i = 0; i < entries.length; i++) {
			centre.findViewById(entries[i]).performClick();
			// The hub is built from the intent the centre started. The centre stays the same
			// across the loop, so each click is checked against its own start.
			hub = Robolectric.buildActivity(HBDMainActivity.class, nextStarted(centre)).setup().get();
			// Idling the main looper commits pending fragment transactions before the container is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(tabs[i], hub.getSupportFragmentManager().findFragmentById(R.id.layout_fragment).getClass());
		}
		// The loop leaves the hub on the e-coupon tab, so this checks the hub's own button
		// switching back to cash.
		hub.findViewById(R.id.btn_cash).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(CashFragment.class, hub.getSupportFragmentManager().findFragmentById(R.id.layout_fragment).getClass());
	}

	/** The cash tab shows the balance; cash-back and withdrawal records open in a list. */
	@Test
	public void cashTabShowsBalanceAndRecords() throws Exception {
		HBDMainActivity hub = cashTab();
		assertEquals("¥120.50", ((TextView) hub.findViewById(R.id.tv_cash_all)).getText().toString());
		hub.findViewById(R.id.ly_cash_fanxian).performClick();
		Intent records = nextStarted(hub);
		// The type extra tells the record list which records to show: 1 for cash-back here, 2 for
		// withdrawals below. A missing extra reads as 0.
		assertEquals(1, records.getIntExtra("type", 0));
		CashBackInfoActivity list = Robolectric.buildActivity(CashBackInfoActivity.class, records).setup().get();
		assertEquals(2, ((ListView) list.findViewById(R.id.cash_back_list)).getAdapter().getCount());
		hub.findViewById(R.id.ly_cash_tixian).performClick();
		records = nextStarted(hub);
		assertEquals(2, records.getIntExtra("type", 0));
		list = Robolectric.buildActivity(CashBackInfoActivity.class, records).setup().get();
		assertEquals(2, ((ListView) list.findViewById(R.id.cash_back_list)).getAdapter().getCount());
	}

	/**
	 * Runs a whole withdrawal and returns the form. It picks the first bank, enters the amount,
	 * card and name, and has an SMS code sent. Then it types that code, or code when it isn't
	 * null. If balanceMeanwhile is given, it sets the server balance to that value after the form
	 * has loaded. Finally it submits and confirms the dialog.
	 */
	GetCashActivity withdrawForm(String amount, String code, String balanceMeanwhile) throws Exception {
		HBDMainActivity hub = cashTab();
		hub.findViewById(R.id.btn_get_cash).performClick();
		GetCashActivity form = Robolectric.buildActivity(GetCashActivity.class, nextStarted(hub)).setup().get();
		form.findViewById(R.id.ly_cash_bank).performClick();
		Intent choose = nextStarted(form);
		final ChooseBankActivity banks = Robolectric.buildActivity(ChooseBankActivity.class, choose).setup().get();
		final ListView bankList = (ListView) banks.findViewById(R.id.cash_bank_list);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The wait is for all three banks and not just any adapter, so that item 0 exists
				// when it is clicked.
				return bankList.getAdapter() != null && bankList.getAdapter().getCount() == 3;
			}
		});
		shadowOf(bankList).performItemClick(0);
		// Robolectric doesn't pass results between activities. This call hands the chooser's
		// result intent to the form by hand, together with the request intent it answers.
		shadowOf(form).receiveResult(choose, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
		assertEquals("工商银行", ((TextView) form.findViewById(R.id.tv_getcash_bank)).getText().toString());
		((EditText) form.findViewById(R.id.et_getcash_cash)).setText(amount);
		((EditText) form.findViewById(R.id.et_getcash_bankNo)).setText("6222020000000001");
		((EditText) form.findViewById(R.id.et_getcash_name)).setText("张三");
		// Clearing the stored code first means the wait below ends only on the code this click
		// sends.
		server.backend.members.sms.remove("13800000001");
		form.findViewById(R.id.bt_cash_checkcode).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return server.backend.members.sms.containsKey("13800000001");
			}
		});
		((EditText) form.findViewById(R.id.et_cash_checkcode)).setText(code == null ? server.backend.members.sms.get("13800000001") : code);
		if (balanceMeanwhile != null) {
			// This is set after the form has loaded, so only the server sees the new balance.
			server.backend.members.members.get("13800000001").addProperty("accountDeposit", balanceMeanwhile);
		}
		form.findViewById(R.id.btn_get_cash).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		// Submitting shows a confirmation dialog, and the request goes out only when its OK button
		// is pressed.
		dialog.findViewById(R.id.btn_sure).performClick();
		return form;
	}

	/** Backing out of the bank chooser, which hands back no result, leaves the form open with no bank. */
	@Test
	public void backingOutOfTheBankChooserKeepsTheForm() throws Exception {
		HBDMainActivity hub = cashTab();
		hub.findViewById(R.id.btn_get_cash).performClick();
		GetCashActivity form = Robolectric.buildActivity(GetCashActivity.class, nextStarted(hub)).setup().get();
		form.findViewById(R.id.ly_cash_bank).performClick();
		// A cancelled result carries no data intent, so null is passed, as an activity that simply
		// finished would.
		shadowOf(form).receiveResult(nextStarted(form), Activity.RESULT_CANCELED, null);
		assertEquals("", ((TextView) form.findViewById(R.id.tv_getcash_bank)).getText().toString());
	}

	/** A withdrawal to a bank card lowers the balance on the server and shows the success screen. */
	@Test
	public void withdrawalLowersBalance() throws Exception {
		final GetCashActivity form = withdrawForm("20", null, null);
		Intent done = nextStarted(form);
		assertEquals(RequestSuccessfulActivity.class.getName(), done.getComponent().getClassName());
		// The seeded 120.50 minus 20 leaves 100.50.
		assertEquals("100.50", server.backend.members.members.get("13800000001").get("accountDeposit").getAsString());
	}

	/** The form caps the amount at the balance it was opened with; the server checks the balance it holds now. */
	@Test
	public void withdrawalAboveBalanceIsRefused() throws Exception {
		// 100 passes the form's limit of 120.50 but exceeds the 50.00 the server holds by then.
		withdrawForm("100", null, "50.00");
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "现金账户余额不足".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The refused request leaves the server balance at what the test set.
		assertEquals("50.00", server.backend.members.members.get("13800000001").get("accountDeposit").getAsString());
	}

	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		// The record count before the attempt, so the assertion below can show that no withdrawal
		// was recorded.
		int records = server.backend.cash.wallets.getAsJsonObject("13800000001").getAsJsonArray("withdrawals").size();
		// A code with a letter in it, so it can't equal any code the server stored.
		withdrawForm("20", "000000x", null);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(records, server.backend.cash.wallets.getAsJsonObject("13800000001").getAsJsonArray("withdrawals").size());
	}

	/** Recharging mobile data needs a phone to send it to. */
	@Test
	public void rechargeWithoutPhoneIsRefused() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtractOrRechargeTrafficActivity.class);
		// The screen is opened directly with the data-balance extra, under the key name the screen
		// reads, without going through the hub.
		intent.putExtra("trifficAmount", "50");
		ExtractOrRechargeTrafficActivity screen = Robolectric.buildActivity(ExtractOrRechargeTrafficActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.et_tel_for_traffic)).setText("");
		screen.findViewById(R.id.btn_extract_recharge_traffic).performClick();
		assertEquals("请选择手机号", ShadowToast.getTextOfLatestToast());
		// The seeded 50 stays as it was, because the empty phone stops the request before it is
		// sent.
		assertEquals("50", server.backend.cash.wallets.getAsJsonObject("13800000001").get("trafficSize").getAsString());
	}

	/** Cash buys the voucher picked from the list: its sale price leaves the balance, the voucher joins the member's and shows its amount. */
	@Test
	public void exchangeCashForVoucher() throws Exception {
		HBDMainActivity hub = cashTab();
		hub.findViewById(R.id.ly_cash_duihuan).performClick();
		final ExchangeVoucherActivity form = Robolectric.buildActivity(ExchangeVoucherActivity.class, nextStarted(hub)).setup().get();
		form.findViewById(R.id.ly_exchange_voucher_yes).performClick();
		ListView products = (ListView) form.popupWindow.getContentView().findViewById(R.id.lv_product);
		assertEquals(2, products.getAdapter().getCount());
		// Builds the view for row 1 through the adapter and clicks its button, which picks the
		// second product.
		products.getAdapter().getView(1, null, products).findViewById(R.id.btn_layout).performClick();
		assertEquals("45元", ((TextView) form.findViewById(R.id.tv_salePrice)).getText().toString());
		// The voucher count before the purchase. The bought voucher is expected at this index
		// afterwards.
		final int vouchers = serverMember().getAsJsonArray("vouchers").size();
		form.findViewById(R.id.btn_exchange).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Both the server change and the result dialog must appear before the balance is
				// checked.
				return serverMember().getAsJsonArray("vouchers").size() == vouchers + 1 && "查看代金券账户".equals(dialogText(R.id.btn_cancel));
			}
		});
		// The seeded 120.50 minus the 45 sale price leaves 75.50.
		assertEquals("75.50", serverMember().get("accountDeposit").getAsString());
		hub.findViewById(R.id.btn_voucher).performClick();
		MainActivityTest.waitUntil(() -> hub.findViewById(R.id.YouHuiQuan) != null && ((ListView) hub.findViewById(R.id.YouHuiQuan)).getAdapter() != null);
		ListView list = (ListView) hub.findViewById(R.id.YouHuiQuan);
		assertEquals(vouchers + 1, list.getAdapter().getCount());
		View bought = list.getAdapter().getView(vouchers, null, list);
		// The voucher shows its face value of 50, not the 45 that was paid.
		assertEquals("50", ((TextView) bought.findViewById(R.id.YHQ_Money)).getText().toString());
	}

	/** 我的 → 现金 → the member fee paid from cash: an order for the first product is made, paid at its price from the balance. */
	@Test
	public void payMemberFeeFromCash() throws Exception {
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		centre.findViewById(R.id.btn_cash).performClick();
		final HBDMainActivity hub = Robolectric.buildActivity(HBDMainActivity.class, nextStarted(centre)).setup().get();
		// The same readiness check as cashTab, made here on a hub opened from the personal centre
		// without a tab extra.
		MainActivityTest.waitUntil(() -> ((TextView) hub.findViewById(R.id.tv_cash_all)).getText().length() > 0);
		hub.findViewById(R.id.ly_cash_dihuiyuan).performClick();
		final ExchangeMemberFeeActivity fee = Robolectric.buildActivity(ExchangeMemberFeeActivity.class, nextStarted(hub)).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				CustomListView products = (CustomListView) fee.findViewById(R.id.member_pay_listview);
				return products.adapter != null && products.adapter.getCount() == 2;
			}
		});
		// Orders are appended, so after payment the new one sits at this index.
		int orders = server.backend.pay.productOrders.size();
		fee.findViewById(R.id.btn_confirm).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "支付成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// 120.50 minus 10 leaves 110.50, which is the price of product P01.
		assertEquals("110.50", serverMember().get("accountDeposit").getAsString());
		JsonObject order = server.backend.pay.productOrders.get(orders).getAsJsonObject();
		assertEquals("P01", order.get("productId").getAsString());
		assertEquals("1", order.get("payStatus").getAsString());
		String orderNo = order.get("orderNo").getAsString();
		// Paying an order that is already paid, or an unknown order, returns a message string
		// instead of charging. The balance check after both calls shows that neither took money.
		assertEquals("订单已支付，请勿重复支付！", cn.com.belvirio.activity.cash.api.CashApi.cashBackPay(orderNo, "10", "13800000001", "member", "0", "4"));
		assertEquals("订单错误，请稍后重试！", cn.com.belvirio.activity.cash.api.CashApi.cashBackPay("PO-none", "10", "13800000001", "member", "0", "4"));
		assertEquals("110.50", serverMember().get("accountDeposit").getAsString());
	}

	/** On the data screen: picks a package, has the SMS code sent to the member's phone, enters it and submits. */
	static void extract(ExtractOrRechargeTrafficActivity screen, int pkg, final String memberPhone) throws Exception {
		final GridView packages = (GridView) screen.findViewById(R.id.gv_triffic);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the grid holds a package at index pkg, so the item click below has a
				// target.
				return packages.getAdapter() != null && packages.getAdapter().getCount() > pkg;
			}
		});
		shadowOf(packages).performItemClick(pkg);
		// Clearing the stored code first means the wait ends only on the code this click sends.
		server.backend.members.sms.remove(memberPhone);
		screen.findViewById(R.id.btn_get_captcha).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return server.backend.members.sms.containsKey(memberPhone);
			}
		});
		((CustomEText) screen.findViewById(R.id.et_captcha)).setText(server.backend.members.sms.get(memberPhone));
		screen.findViewById(R.id.btn_extract_recharge_traffic).performClick();
	}

	/** The data tab shows the balance and its records; a package goes to the phone with the SMS code and leaves the balance. */
	@Test
	public void trafficTabRechargesAPhone() throws Exception {
		// Tab 1 is the data tab, and the data balance text marks it as loaded.
		HBDMainActivity hub = hub(1, R.id.tv_traffic_amount);
		assertEquals("50", ((TextView) hub.findViewById(R.id.tv_traffic_amount)).getText().toString());
		assertEquals(2, ((ListView) hub.findViewById(R.id.list_traffic)).getAdapter().getCount());
		hub.findViewById(R.id.btn_get_traffic).performClick();
		final ExtractOrRechargeTrafficActivity screen = Robolectric.buildActivity(ExtractOrRechargeTrafficActivity.class, nextStarted(hub)).setup().get();
		extract(screen, 1, "13800000001");
		assertEquals(2, ((GridView) screen.findViewById(R.id.gv_triffic)).getAdapter().getCount());
		Intent back = nextStarted(screen);
		// After success the screen starts the hub again with fragment 1, which returns the user to
		// the data tab.
		assertEquals(1, back.getIntExtra("fragment", -1));
		// Package 1 takes 30 of the seeded 50, leaving 20.
		assertEquals("20", serverWallet().get("trafficSize").getAsString());
		// The recharge is recorded as the third entry, at index 2 after the two seeded ones, and
		// is tagged with the target phone.
		assertEquals("13800000001", serverWallet().getAsJsonArray("traffic").get(2).getAsJsonObject().get("tag").getAsString());
	}

	/** The voucher tab, the hub's default, lists the unused vouchers; its header switches to the used ones. */
	@Test
	public void voucherTabListsByStatus() throws Exception {
		// Without a tab extra the hub opens on vouchers, which is ready once its list has an
		// adapter.
		HBDMainActivity hub = hub(null, R.id.YouHuiQuan);
		ListView list = (ListView) hub.findViewById(R.id.YouHuiQuan);
		assertEquals(2, list.getAdapter().getCount());
		// an amount the server sends without decimals shows as it is
		assertEquals("20", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.YHQ_Money)).getText().toString());
		final View used = hub.findViewById(R.id.other_YHQ_ysy);
		hub.findViewById(R.id.used_YHQ1).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return used.getVisibility() == View.VISIBLE;
			}
		});
		// Only one of the unused and used panels is visible at a time.
		assertEquals(View.GONE, hub.findViewById(R.id.other_YHQ_wsy).getVisibility());
	}

	/** The e-coupon tab counts the coupons issued; one is redeemed into a voucher and then shows among the exchanged. */
	@Test
	public void eCouponRedeemedShowsAmongExchanged() throws Exception {
		HBDMainActivity hub = hub(3, R.id.tv_cc_all);
		// The count of issued coupons, shown with the unit 张.
		assertEquals("3张", ((TextView) hub.findViewById(R.id.tv_cc_all)).getText().toString());
		hub.findViewById(R.id.ly_consumer_voucher_issue).performClick();
		Intent issued = nextStarted(hub);
		ConsumerCouponActivity list = Robolectric.buildActivity(ConsumerCouponActivity.class, issued).setup().get();
		ListView coupons = (ListView) list.findViewById(R.id.lv_cc);
		assertEquals(3, coupons.getAdapter().getCount());
		final int vouchers = serverMember().getAsJsonArray("vouchers").size();
		// Redeems the first issued coupon through the exchange button in its row.
		coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.btn_exchange).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "兑换代金券成功!".equals(dialogText(R.id.cusdialog_context));
			}
		});
		assertEquals(vouchers + 1, serverMember().getAsJsonArray("vouchers").size());
		hub.findViewById(R.id.ly_consumer_voucher_exchange).performClick();
		Intent exchanged = nextStarted(hub);
		// Type 1 opens the list of exchanged coupons, and type 0 (no extra) the issued ones.
		assertEquals(1, exchanged.getIntExtra("type", 0));
		list = Robolectric.buildActivity(ConsumerCouponActivity.class, exchanged).setup().get();
		assertEquals(2, ((ListView) list.findViewById(R.id.lv_cc)).getAdapter().getCount());
	}
}
