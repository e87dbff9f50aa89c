/*
 * Logs in as a member through the app's screens, from the main screen's btn_main_my button to the
 * data hub's extract button, and checks how the data screen sets up for that member. For one
 * member the contacts entry shows and the phone field is editable. For the other member the field
 * is locked to his own number, and the membership gate leads back to a data screen from which a
 * package is extracted and recorded on the stub server. dataScreen chains each screen's started
 * intent into the next Robolectric build, waiting wherever a screen acts only after the server
 * replies.
 */
package cn.com.belvirio.activity.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import cn.com.belvirio.activity.my12580.MySpaceLogined2;
import cn.com.belvirio.activity.my12580.PersonalCenterActivity;
import cn.com.belvirio.ui.CustomEditText;
import cn.com.belvirio.ui.CustomLoginEditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The member's bind status, as the member answer gives it at log in, opens the other-phone entry or locks his own. */
@RunWith(RobolectricTestRunner.class)
public class ExtractOrRechargeTrafficActivityTest extends ServerTest {

	/**
	 * peekNextStartedActivity leaves the intent queued, so the wait does not consume it;
	 * getNextStartedActivity then takes it.
	 */
	static Intent nextStarted(final Activity from) throws Exception {
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(from).getNextStartedActivity();
	}

	/** 主页 → 我的, logged in as the given member → 流量 → 提取. */
	static ExtractOrRechargeTrafficActivity dataScreen(String phone, String password) throws Exception {
		// Cleared so the log in starts logged out; the next started screen is then built as
		// LoginHome.
		BaseActivity.session = null;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_main_my).performClick();
		final LoginHome login = Robolectric.buildActivity(LoginHome.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((CustomLoginEditText) login.findViewById(R.id.ex_input_username)).setText(phone);
		((CustomEditText) login.findViewById(R.id.ex_input_pwd)).setText(password);
		login.findViewById(R.id.btn_load).performClick();
		// The log in finishes only after the server answers, so this wait stands for that reply.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		centre.findViewById(R.id.btn_traffic).performClick();
		final HBDMainActivity hub = Robolectric.buildActivity(HBDMainActivity.class, nextStarted(centre)).setup().get();
		// Waits for the hub's data amount, so the extract button is pressed only after the hub's
		// data has loaded.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) hub.findViewById(R.id.tv_traffic_amount)).getText().length() > 0;
			}
		});
		hub.findViewById(R.id.btn_get_traffic).performClick();
		return Robolectric.buildActivity(ExtractOrRechargeTrafficActivity.class, nextStarted(hub)).setup().get();
	}

	@Test
	public void aMemberWhoLogsInMayRechargeAContactsPhone() throws Exception {
		ExtractOrRechargeTrafficActivity screen = dataScreen("13800000001", "abcd1234");

		assertEquals(View.VISIBLE, screen.openContactsLayout.getVisibility());
		assertEquals(View.VISIBLE, screen.openContactsIcon.getVisibility());
		assertTrue(screen.telInput.isEnabled());
		assertEquals(View.GONE, screen.findViewById(R.id.fl_user_show).getVisibility());
	}

	@Test
	public void aMemberBoundOtherwiseExtractsToHisOwnPhoneAndMayLeaveThroughTheMembershipGate() throws Exception {
		ExtractOrRechargeTrafficActivity screen = dataScreen("13800000002", "pass5678");
		assertTrue(screen.telInput.isShown());
		assertFalse(screen.telInput.isEnabled());
		// Spaces are removed before comparing, so only the digits must match.
		assertEquals("13800000002", screen.telInput.getText().toString().replace(" ", ""));
		assertFalse(screen.openContactsLayout.isShown());

		screen.findViewById(R.id.btn_to_be_vip).performClick();
		Intent gateIntent = nextStarted(screen);
		assertEquals("BREAK_POINT_NET_FLOW", gateIntent.getStringExtra("INTENT_KEY_BREAK_POINT"));
		MySpaceLogined2 gate = Robolectric.buildActivity(MySpaceLogined2.class, gateIntent).setup().get();
		// the screens the log in started on the way are not this gate's
		while (shadowOf(gate).getNextStartedActivity() != null);
		gate.findViewById(R.id.myspace_btn_load3).performClick();
		// The gate's next started screen is built as a fresh data screen, replacing the earlier
		// one.
		screen = Robolectric.buildActivity(ExtractOrRechargeTrafficActivity.class, nextStarted(gate)).setup().get();

		// Package index 0 goes to his own phone; the screen then starts one with fragment 1, and
		// the server wallet holds 20 with a new record tagged with his number at index 1.
		WalletTest.extract(screen, 0, "13800000002");
		assertEquals(1, nextStarted(screen).getIntExtra("fragment", -1));
		JsonObject wallet = server.backend.cash.wallets.getAsJsonObject("13800000002");
		assertEquals("20", wallet.get("trafficSize").getAsString());
		assertEquals("13800000002", wallet.getAsJsonArray("traffic").get(1).getAsJsonObject().get("tag").getAsString());
	}
}
