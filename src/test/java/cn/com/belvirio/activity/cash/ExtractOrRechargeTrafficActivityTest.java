package cn.com.belvirio.activity.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.cash.fragment.HBDMainActivity;
import cn.com.belvirio.activity.my12580.LoginHome;
import cn.com.belvirio.activity.my12580.PersonalCenterActivity;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.CustomLoginEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** W6: the member's bind status, as the member answer gives it at log in, opens the other-phone entry. */
@RunWith(RobolectricTestRunner.class)
public class ExtractOrRechargeTrafficActivityTest extends ServerTest {

	static Intent nextStarted(final Activity from) throws Exception {
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void aMemberWhoLogsInMayRechargeAContactsPhone() throws Exception {
		BaseActivity.session = null;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_main_my).performClick();
		final LoginHome login = Robolectric.buildActivity(LoginHome.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((CustomLoginEditText) login.findViewById(R.id.ex_input_username)).setText("13800000001");
		((CustomEditText) login.findViewById(R.id.ex_input_pwd)).setText("abcd1234");
		login.findViewById(R.id.btn_load).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		centre.findViewById(R.id.btn_traffic).performClick();
		final HBDMainActivity hub = Robolectric.buildActivity(HBDMainActivity.class, nextStarted(centre)).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) hub.findViewById(R.id.tv_traffic_amount)).getText().length() > 0;
			}
		});
		hub.findViewById(R.id.btn_get_traffic).performClick();
		ExtractOrRechargeTrafficActivity screen = Robolectric.buildActivity(ExtractOrRechargeTrafficActivity.class, nextStarted(hub)).setup().get();

		assertEquals(View.VISIBLE, screen.openContactsLayout.getVisibility());
		assertEquals(View.VISIBLE, screen.openContactsIcon.getVisibility());
		assertTrue(screen.telInput.isEnabled());
		assertEquals(View.GONE, screen.findViewById(R.id.fl_user_show).getVisibility());
	}
}
