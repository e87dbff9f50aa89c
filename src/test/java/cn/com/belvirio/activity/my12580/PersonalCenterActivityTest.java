/*
 * Tests the personal centre and the my-account screen against the test server. logIn writes the
 * saved-login preferences and sets BaseActivity.session, and openMyAccount taps the account
 * button, builds the screen it starts and waits for the phone and points to show. The first test
 * checks the wallet figures, where two entries lead, a VIP member's account, and logging out.
 * Logging out must clear the auto-login flag and the session and start the main screen. The second
 * test checks that a plain member's account hides the VIP parts.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.cash.fragment.HBDMainActivity;
import cn.com.belvirio.activity.common.model.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The personal centre with the wallet summary and its entries; my account and log out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest extends ServerTest {

	/** The session LoginHome leaves behind for a member (M0001 unless named). */
	static SharedPreferences logIn(String phone, String memberNo, String password) {
		// Writes member level 2 with auto-login on; commit stores the values before it returns, so
		// the screens built afterwards can read them.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE);
		prefs.edit().putString("SP_MEM_MEMPHONE", phone).putString("SP_MEM_MEMNO", memberNo)
				.putString("SP_MEM_PASSWORD", password).putString("SP_MEM_LEVEL", "2")
				.putBoolean("SP_MEM_ISAUTO_LOGIN", true).commit();
		// The session object is set alongside the preferences, and log-out later clears both.
		BaseActivity.session = new UserSession(phone, memberNo, password);
		return prefs;
	}

	static SharedPreferences logIn() {
		// The default member: 13800000001, M0001.
		return logIn("13800000001", "M0001", "abcd1234");
	}

	/** Taps 我的账户 in the personal centre and waits for the member's data. */
	static MyAccountActivity openMyAccount(PersonalCenterActivity centre) throws Exception {
		centre.findViewById(R.id.btn_my_account).performClick();
		final MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class,
				shadowOf(centre).getNextStartedActivity()).setup().get();
		// The decor view is the window's root, so lookups by id reach the whole layout.
		final View root = account.getWindow().getDecorView();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Both the phone and the points must be non-empty before the account is returned.
				return text(root, R.id.tv_tel).length() > 0 && text(root, R.id.tv_member_integral).length() > 0;
			}
		});
		return account;
	}

	static String text(View screen, int id) {
		// Reads a text view the same way as elsewhere in these tests, but from a view root rather
		// than an activity.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheWalletOpensItsEntriesAndMyAccountLogsOut() throws Exception {
		SharedPreferences prefs = logIn();
		final PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The wallet figures fill in after the server answers, and a non-empty cash view
				// is taken as the sign.
				return centre.cashView.getText().length() > 0;
			}
		});
		// Cash, traffic, voucher count and coupon count as this member's server data gives them,
		// each with its unit.
		assertEquals("￥120.50", centre.cashView.getText().toString());
		assertEquals("50M", centre.trafficView.getText().toString());
		assertEquals("2张", centre.voucherCountView.getText().toString());
		assertEquals("2张", centre.ccCountView.getText().toString());
		centre.findViewById(R.id.btn_voucher).performClick();
		Intent vouchers = shadowOf(centre).getNextStartedActivity();
		assertEquals(HBDMainActivity.class.getName(), vouchers.getComponent().getClassName());
		// The voucher entry opens HBDMainActivity on fragment 2; the default of -1 would show up
		// if the extra were missing.
		assertEquals(2, vouchers.getIntExtra("fragment", -1));
		centre.findViewById(R.id.btn_common_information).performClick();
		assertEquals(CommonInformationActivity.class.getName(),
				shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

		MyAccountActivity account = openMyAccount(centre);
		View root = account.getWindow().getDecorView();
		// The phone is shown masked, keeping the first three and last four digits.
		assertEquals("138****0001", text(root, R.id.tv_tel));
		assertEquals("1500", text(root, R.id.tv_member_integral));
		assertEquals("2027-12-31", text(root, R.id.tv_member_expiry_date));
		// For M0001 the VIP row shows and the plain user row is gone.
		assertEquals(View.VISIBLE, root.findViewById(R.id.layout_vip).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.layout_user).getVisibility());

		account.findViewById(R.id.btn_exit_login).performClick();
		// After log-out the auto-login key is removed, the session is null, isLogin is false and
		// the main screen is started.
		assertFalse(prefs.contains("SP_MEM_ISAUTO_LOGIN"));
		assertNull(BaseActivity.session);
		assertFalse(BaseActivity.isLogin());
		assertEquals(MainActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
	}

	/** A member without the VIP service sees the upgrade button, not the VIP row, expiry or renewal. */
	@Test
	public void aPlainMembersAccountShowsNoVipRow() throws Exception {
		// Member M0002, with its own phone and password, has no VIP service.
		logIn("13800000002", "M0002", "pass5678");
		View root = openMyAccount(Robolectric.buildActivity(PersonalCenterActivity.class).setup().get()).getWindow().getDecorView();
		assertEquals("138****0002", text(root, R.id.tv_tel));
		// isShown is false when the view or any parent is not visible, so these checks pass
		// whichever level hides them.
		assertTrue(root.findViewById(R.id.btn_change2vip).isShown());
		assertFalse(root.findViewById(R.id.layout_vip).isShown());
		assertFalse(root.findViewById(R.id.tv_member_expiry_date).isShown());
		assertFalse(root.findViewById(R.id.btn_member_renewal).isShown());
	}
}
