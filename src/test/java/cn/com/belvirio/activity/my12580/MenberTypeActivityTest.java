/*
 * Walks the membership purchase by real taps from the main screen to the pay centre, then checks
 * the unpaid order the stub server recorded. Each hop goes through next, which waits for the
 * current screen to start another and builds that one from its intent. Screens that load lists are
 * waited on before the next tap. Login state is set up first, both in the shared preferences and
 * in the static BaseActivity.session.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Buying the membership: 主页 → 我的 → 我的账户 → 开通 → a product → 去支付. */
@RunWith(RobolectricTestRunner.class)
public class MenberTypeActivityTest extends ServerTest {

	/** The screen the given one started, once it has, built from its intent as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(final Activity from) throws Exception {
		// Peeks rather than takes, so the intent stays in place for the get just after; taking it
		// inside the poll would lose it.
		MainActivityTest.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class comes from the intent's component name, so T only casts; a caller expecting
		// the wrong screen fails with ClassCastException at its assignment.
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** Plain member M0002, logged in, buys the first product by taps from the main screen: the pay centre once its pay types are in. */
	public static PayCenterActivity payCentreFromMain() throws Exception {
		// commit writes synchronously, so the screens built next already see the stored member.
		RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE).edit()
				.putString("SP_MEM_MEMPHONE", "13800000002").putString("SP_MEM_USERNAME", "13800000002").putString("SP_MEM_MEMNO", "M0002")
				.putString("SP_MEM_PASSWORD", "pass5678").putBoolean("SP_MEM_ISAUTO_LOGIN", true).commit();
		// The static session mirrors the stored login; the screens read one or the other, so both
		// are set.
		BaseActivity.session = new UserSession("13800000002", "M0002", "pass5678");
		// the help pages of the first run are behind this user
		RuntimeEnvironment.getApplication().getSharedPreferences("SP_IS_SHOW_HELP2", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_main_my).performClick();
		PersonalCenterActivity centre = next(main);
		centre.findViewById(R.id.btn_my_account).performClick();
		MyAccountActivity account = next(centre);
		account.findViewById(R.id.btn_change2vip).performClick();
		MenberTypeActivity types = next(account);
		ViewGroup products = (ViewGroup) types.findViewById(R.id.member_pay_listview);
		// The confirm tap waits until at least one product row has been added.
		MainActivityTest.waitUntil(() -> products.getChildCount() > 0);
		types.findViewById(R.id.btn_confirmlevel_true).performClick();
		RegisteMonberSuccessfulActivity order = next(types);
		order.findViewById(R.id.btn_menber_upgrade_pay).performClick();
		PayCenterActivity pay = next(order);
		ListView payTypes = (ListView) pay.findViewById(R.id.pay_listview);
		// The pay centre is returned only once its pay-type adapter has been set.
		MainActivityTest.waitUntil(() -> payTypes.getAdapter() != null);
		return pay;
	}

	@Test
	public void choosingAProductCreatesAnUnpaidOrderAndOpensThePayCentreAtItsPrice() throws Exception {
		PayCenterActivity pay = payCentreFromMain();
		// The price shown must match the chosen product's price in the stub data, 10.
		assertEquals("10", pay.moneyView.getText().toString());
		// The order just created is the last element of the stub's product-order array.
		JsonObject order = server.backend.pay.productOrders.get(server.backend.pay.productOrders.size() - 1).getAsJsonObject();
		// The pay model's contactName must equal the order number the server created.
		assertEquals(pay.payModel.contactName, order.get("orderNo").getAsString());
		assertEquals("13800000002", order.get("mobile").getAsString());
		assertEquals("P01", order.get("productId").getAsString());
		// The order must still carry payStatus "0", since nothing has been paid yet.
		assertEquals("0", order.get("payStatus").getAsString());
	}
}
