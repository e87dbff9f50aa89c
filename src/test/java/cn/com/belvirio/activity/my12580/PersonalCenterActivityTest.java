package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

/** M6 the personal centre with the wallet summary and its entries; M7 my account and log out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest extends ServerTest {

	/** The session LoginHome leaves behind for member M0001. */
	static SharedPreferences logIn() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE);
		prefs.edit().putString("SP_MEM_MEMPHONE", "13800000001").putString("SP_MEM_MEMNO", "M0001")
				.putString("SP_MEM_PASSWORD", "abcd1234").putString("SP_MEM_LEVEL", "2")
				.putBoolean("SP_MEM_ISAUTO_LOGIN", true).commit();
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		return prefs;
	}

	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheWalletOpensItsEntriesAndMyAccountLogsOut() throws Exception {
		SharedPreferences prefs = logIn();
		final PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return centre.cashView.getText().length() > 0;
			}
		});
		assertEquals("￥120.50", centre.cashView.getText().toString());
		assertEquals("50M", centre.trafficView.getText().toString());
		assertEquals("2张", centre.voucherCountView.getText().toString());
		assertEquals("2张", centre.ccCountView.getText().toString());
		centre.findViewById(R.id.btn_voucher).performClick();
		Intent vouchers = shadowOf(centre).getNextStartedActivity();
		assertEquals(HBDMainActivity.class.getName(), vouchers.getComponent().getClassName());
		assertEquals(2, vouchers.getIntExtra("fragment", -1));
		centre.findViewById(R.id.btn_common_information).performClick();
		assertEquals(CommonInformationActivity.class.getName(),
				shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

		centre.findViewById(R.id.btn_my_account).performClick();
		final MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class,
				shadowOf(centre).getNextStartedActivity()).setup().get();
		final View root = account.getWindow().getDecorView();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text(root, R.id.tv_tel).length() > 0 && text(root, R.id.tv_member_integral).length() > 0;
			}
		});
		assertEquals("138****0001", text(root, R.id.tv_tel));
		assertEquals("1500", text(root, R.id.tv_member_integral));
		assertEquals("2027-12-31", text(root, R.id.tv_member_expiry_date));
		assertEquals(View.VISIBLE, root.findViewById(R.id.layout_vip).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.layout_user).getVisibility());

		account.findViewById(R.id.btn_exit_login).performClick();
		assertFalse(prefs.contains("SP_MEM_ISAUTO_LOGIN"));
		assertNull(BaseActivity.session);
		assertFalse(BaseActivity.isLogin());
		assertEquals(MainActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
	}
}
