package cn.com.belvirio.activity.cash;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.fragment.HBDMainActivity;
import cn.com.belvirio.activity.common.model.UserSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StubServer();
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void logIn() {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		BaseActivity.session.memberFlag = "0";
		BaseActivity.session.memberFeeFlag = "0";
	}

	static Intent nextStarted(final Activity from) throws Exception {
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(from).getNextStartedActivity();
	}

	/** W1/W2: the hub opened on the cash tab shows the balance; cash-back records open in a list. */
	HBDMainActivity cashTab() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HBDMainActivity.class);
		intent.putExtra("fragment", 0);
		final HBDMainActivity hub = Robolectric.buildActivity(HBDMainActivity.class, intent).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				TextView all = (TextView) hub.findViewById(R.id.tv_cash_all);
				return all != null && all.getText().toString().startsWith("¥");
			}
		});
		return hub;
	}

	@Test
	public void cashTabShowsBalanceAndCashBackRecords() throws Exception {
		HBDMainActivity hub = cashTab();
		assertEquals("¥120.50", ((TextView) hub.findViewById(R.id.tv_cash_all)).getText().toString());
		hub.findViewById(R.id.ly_cash_fanxian).performClick();
		Intent records = nextStarted(hub);
		assertEquals(1, records.getIntExtra("type", 0));
		CashBackInfoActivity list = Robolectric.buildActivity(CashBackInfoActivity.class, records).setup().get();
		assertEquals(2, ((ListView) list.findViewById(R.id.cash_back_list)).getAdapter().getCount());
	}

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
				return bankList.getAdapter() != null && bankList.getAdapter().getCount() == 3;
			}
		});
		shadowOf(bankList).performItemClick(0);
		shadowOf(form).receiveResult(choose, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
		assertEquals("工商银行", ((TextView) form.findViewById(R.id.tv_getcash_bank)).getText().toString());
		((EditText) form.findViewById(R.id.et_getcash_cash)).setText(amount);
		((EditText) form.findViewById(R.id.et_getcash_bankNo)).setText("6222020000000001");
		((EditText) form.findViewById(R.id.et_getcash_name)).setText("张三");
		server.backend.members.sms.remove("13800000001");
		form.findViewById(R.id.bt_cash_checkcode).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return server.backend.members.sms.containsKey("13800000001");
			}
		});
		((EditText) form.findViewById(R.id.et_cash_checkcode)).setText(code == null ? server.backend.members.sms.get("13800000001") : code);
		if (balanceMeanwhile != null) {
			server.backend.members.members.get("13800000001").addProperty("accountDeposit", balanceMeanwhile);
		}
		form.findViewById(R.id.btn_get_cash).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		dialog.findViewById(R.id.btn_sure).performClick();
		return form;
	}

	/** W3: a withdrawal to a bank card lowers the balance on the server and shows the success screen. */
	@Test
	public void withdrawalLowersBalance() throws Exception {
		final GetCashActivity form = withdrawForm("20", null, null);
		Intent done = nextStarted(form);
		assertEquals(RequestSuccessfulActivity.class.getName(), done.getComponent().getClassName());
		assertEquals("100.50", server.backend.members.members.get("13800000001").get("accountDeposit").getAsString());
		server.backend.members.members.get("13800000001").addProperty("accountDeposit", "120.50");
	}

	/** The form caps the amount at the balance it was opened with; the server checks the balance it holds now. */
	@Test
	public void withdrawalAboveBalanceIsRefused() throws Exception {
		withdrawForm("100", null, "50.00");
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "现金账户余额不足".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("50.00", server.backend.members.members.get("13800000001").get("accountDeposit").getAsString());
		server.backend.members.members.get("13800000001").addProperty("accountDeposit", "120.50");
	}

	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		int records = server.backend.cash.wallets.getAsJsonObject("13800000001").getAsJsonArray("withdrawals").size();
		withdrawForm("20", "000000x", null);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(records, server.backend.cash.wallets.getAsJsonObject("13800000001").getAsJsonArray("withdrawals").size());
	}

	/** W6: recharging mobile data needs a phone to send it to. */
	@Test
	public void rechargeWithoutPhoneIsRefused() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtractOrRechargeTrafficActivity.class);
		intent.putExtra("trifficAmount", "50");
		ExtractOrRechargeTrafficActivity screen = Robolectric.buildActivity(ExtractOrRechargeTrafficActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.et_tel_for_traffic)).setText("");
		screen.findViewById(R.id.btn_extract_recharge_traffic).performClick();
		assertEquals("请选择手机号", ShadowToast.getTextOfLatestToast());
		assertEquals("50", server.backend.cash.wallets.getAsJsonObject("13800000001").get("trafficSize").getAsString());
	}
}
