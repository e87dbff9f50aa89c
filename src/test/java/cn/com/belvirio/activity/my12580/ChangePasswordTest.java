/*
 * Checks a password change through the screen and against the test server. Each test sets
 * BaseActivity.session to a member before building ChangePassword, fills the old, new and confirm
 * fields, and taps the enter button. ApiUtils.requestToken then shows which of the two passwords
 * the server accepts for that phone number. The success test waits for the screen to finish; the
 * refusal test only drains the main looper and expects the screen to stay open.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.cache.ApiUtils;
import cn.com.belvirio.ui.CustomEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends ServerTest {

	/**
	 * Casts the view to CustomEditText, so the id must name one of the screen's CustomEditText
	 * fields; any other view type fails the cast.
	 */
	static void type(ChangePassword screen, int id, String text) {
		((CustomEditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void newPasswordIsStoredAndLogsIn() throws Exception {
		BaseActivity.session = new UserSession("13800000002", "M0002", "pass5678");
		final ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
		type(screen, R.id.ex_input_oldpwd, "pass5678");
		type(screen, R.id.ex_input_newpwd, "newpass1");
		type(screen, R.id.ex_input_confirmpwd, "newpass1");
		screen.findViewById(R.id.btn_enter).performClick();
		// The change goes to the server asynchronously, and finishing is the screen's signal that
		// it is done. The toast and the stored password are read only after that.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		assertEquals("成功修改密码！", ShadowToast.getTextOfLatestToast());
		// The new password must also be saved locally under SP_MEM_PASSWORD. The default "" makes
		// a missing entry fail the comparison.
		assertEquals("newpass1", screen.getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE).getString("SP_MEM_PASSWORD", ""));
		// The server has to accept the new password and reject the old one, so the change really
		// replaced the credential.
		assertTrue(ApiUtils.requestToken("13800000002", "newpass1").success);
		assertFalse(ApiUtils.requestToken("13800000002", "pass5678").success);
	}

	@Test
	public void wrongOldPasswordIsRefused() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
		type(screen, R.id.ex_input_oldpwd, "zzzz9999");
		type(screen, R.id.ex_input_newpwd, "other123");
		type(screen, R.id.ex_input_confirmpwd, "other123");
		screen.findViewById(R.id.btn_enter).performClick();
		// Runs whatever the tap posted to the main thread before checking that the screen stayed
		// open.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.isFinishing());
		// The refused change leaves the member's original password valid on the server.
		assertTrue(ApiUtils.requestToken("13800000001", "abcd1234").success);
	}
}
