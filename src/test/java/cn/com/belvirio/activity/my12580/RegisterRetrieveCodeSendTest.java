/*
 * Tests the last step of registering by SMS code. The test first makes the sign-up call that has
 * the server send a code for 13900000202, reads that code from the backend, and opens the code
 * screen with the phone and password. A code that differs from the sent one gets the wrong-code
 * dialog and creates no member. The sent code finishes the screen and opens the personal centre
 * with a session for the phone, after which the chosen password obtains a token.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.cache.ApiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Register by SMS code: the code the server sent must match. */
@RunWith(RobolectricTestRunner.class)
public class RegisterRetrieveCodeSendTest extends ServerTest {

	@Test
	public void aWrongCodeIsRefusedAndTheSentOneRegisters() throws Exception {
		// The sign-up step before this screen asks the server for the code (serviceBus 001001).
		assertEquals("true", MemberApi.regMemberViaMobile("13900000202", "pw2222").name);
		// The backend's sms map holds the code it sent, keyed by phone number.
		String code = server.backend.members.sms.get("13900000202");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterRetrieveCodeSend.class);
		intent.putExtra("PHONE_NUM", "13900000202");
		intent.putExtra("password", "pw2222");
		// The screen gets the phone and password in the same extras the sign-up step would pass.
		final RegisterRetrieveCodeSend screen = Robolectric.buildActivity(RegisterRetrieveCodeSend.class, intent).setup().get();

		// A six-digit code sure to differ from the sent one: 111111 if the sent code is 000000,
		// otherwise 000000.
		screen.codeInput.setText(code.equals("000000") ? "111111" : "000000");
		screen.findViewById(R.id.btn_enter).performClick();
		// The dialog comes after the server answers, so the wait requires its content view to
		// exist.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cusdialog_context) != null;
			}
		});
		assertEquals("验证码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cusdialog_context)).getText().toString());
		// The refused code leaves no member for this phone on the server.
		assertFalse(server.backend.members.members.containsKey("13900000202"));

		screen.codeInput.setText(code);
		screen.findViewById(R.id.btn_enter).performClick();
		// With the sent code the screen finishes itself once registration succeeds.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		assertEquals(PersonalCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The new member is logged in: the session carries the registered phone.
		assertEquals("13900000202", BaseActivity.session.memberPhone);
		// The account now exists with the chosen password, since a token request with it succeeds.
		assertTrue(ApiUtils.requestToken("13900000202", "pw2222").success);
	}
}
