/*
 * Walks the upgrade login: enter a phone number, request an SMS password, read the password the
 * test server recorded for that number, and confirm. The first confirm, with the service rules box
 * unchecked, starts nothing. After the box is checked the screen starts PersonalCenterActivity and
 * saves member number M0001 in SP_MEM_SP.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Logging in to upgrade: a new password by SMS, then the member's account is stored and the break point resumed. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmLevelActivityTest extends ServerTest {

	@Test
	public void smsPasswordLogsInAndResumesTheBreakPoint() throws Exception {
		Intent start = new Intent().putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
		final ConfirmLevelActivity screen = Robolectric.buildActivity(ConfirmLevelActivity.class, start).setup().get();
		screen.phoneInput.setText("13800000001");
		screen.sendCodeButton.performClick();
		// Sending is asynchronous; the server's sms map gaining the number shows the password has
		// been issued.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return server.backend.members.sms.containsKey("13800000001");
			}
		});
		screen.passwordInput.setText(server.backend.members.sms.get("13800000001"));
		screen.findViewById(R.id.btn_confirmlevel).performClick();
		// the service rules must be accepted first
		assertEquals(null, shadowOf(screen).peekNextStartedActivity());
		// The same confirm button is tapped again, now with the rules accepted.
		screen.memberRuleCheck.setChecked(true);
		screen.findViewById(R.id.btn_confirmlevel).performClick();
		// Peek rather than get, so the started intent stays queued for the class check below.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(screen).peekNextStartedActivity() != null;
			}
		});
		assertEquals(PersonalCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The default "" makes an unsaved member number fail the equality instead of returning
		// null.
		assertEquals("M0001", RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE)
				.getString("SP_MEM_MEMNO", ""));
	}
}
