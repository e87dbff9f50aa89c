/*
 * Covers the login screen on two paths. The first starts from the main screen's My button with no
 * session, which opens LoginHome. A missing user name brings a dialog, and a wrong password brings
 * a toast, clears the field and leaves auto login off. The right password finishes the screen,
 * starts PersonalCenterActivity and saves the member in SP_MEM_SP. The second asks for an SMS
 * password, checks that the server accepts it, and follows the send button's countdown until it
 * re-enables.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.cache.ApiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Log in and resume the break point; a login password by SMS and its countdown. */
@RunWith(RobolectricTestRunner.class)
public class LoginHomeTest extends ServerTest {

	/**
	 * Reads the message view of the most recently shown dialog; if no dialog has been shown yet,
	 * the call on it fails.
	 */
	static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cusdialog_context)).getText().toString();
	}

	/**
	 * Polls until the latest toast equals the text exactly, so spacing and punctuation must match
	 * too.
	 */
	static void toastSays(final String text) throws Exception {
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void myEntryLogsInAndResumesThePersonalCentre() throws Exception {
		// With no session the My button must route to login rather than straight to the personal
		// centre.
		BaseActivity.session = null;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_main_my).performClick();
		Intent toLogin = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginHome.class.getName(), toLogin.getComponent().getClassName());

		final LoginHome login = Robolectric.buildActivity(LoginHome.class, toLogin).setup().get();
		SharedPreferences prefs = login.getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE);
		login.passwordInput.setText("abcd1234");
		login.findViewById(R.id.btn_load).performClick();
		// The missing user name is caught on the screen itself, so the dialog is already there
		// without waiting.
		assertEquals("请填写登录名！", dialogText());

		login.usernameInput.setText("13800000001");
		login.passwordInput.setText("wrong99");
		login.findViewById(R.id.btn_load).performClick();
		toastSays("用户名或密码错误");
		// A refused login empties the password field and must not switch on auto login.
		assertEquals("", login.passwordInput.getText());
		assertFalse(prefs.getBoolean("SP_MEM_ISAUTO_LOGIN", false));

		login.passwordInput.setText("abcd1234");
		login.findViewById(R.id.btn_load).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(PersonalCenterActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(prefs.getBoolean("SP_MEM_ISAUTO_LOGIN", false));
		assertEquals("M0001", prefs.getString("SP_MEM_MEMNO", ""));
		// Clearing the session and then calling isLogin shows that isLogin rebuilds
		// BaseActivity.session from what the login stored, since it is non-null with the phone
		// number right after.
		BaseActivity.session = null;
		assertTrue(BaseActivity.isLogin());
		assertEquals("13800000001", BaseActivity.session.memberPhone);
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class, next).setup().get();
		// The centre masks the middle four digits: 13800000001 shows as 138****0001.
		assertEquals("138****0001", centre.phoneView.getText().toString());
	}

	@Test
	public void quickLoginSendsAPasswordAndCountsDown() throws Exception {
		final LoginHome login = Robolectric.buildActivity(LoginHome.class).setup().get();
		// The password request needs a user name first and shows the same dialog as the login
		// button.
		login.getPwdSendButton.performClick();
		assertEquals("请填写登录名！", dialogText());

		login.usernameInput.setText("13800000002");
		login.getPwdSendButton.performClick();
		// The expected toast ends with a space, which the exact comparison in toastSays requires.
		toastSays("新密码已经发送到你的手机，请查收！ ");
		String password = server.backend.members.sms.get("13800000002");
		// The password recorded by the server for this number must be one it accepts for a token.
		assertTrue(ApiUtils.requestToken("13800000002", password).success);
		// While counting down, the button's text ends with the remaining-seconds suffix and the
		// button is disabled.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return login.getPwdSendButton.getText().toString().endsWith("秒后重新获取");
			}
		});
		assertFalse(login.getPwdSendButton.isEnabled());

		// Setting the remaining count to 1 lets the countdown end on its next tick. After that the
		// button is enabled again and shows its original label.
		login.countdownSeconds = 1;
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return login.getPwdSendButton.isEnabled();
			}
		});
		assertEquals("获取动态密码", login.getPwdSendButton.getText().toString());
	}
}
