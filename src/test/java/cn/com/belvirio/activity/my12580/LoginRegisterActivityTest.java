/*
 * Drives the registration screen under Robolectric against the stub server from ServerTest, then
 * checks the result in the app (next screen, stored preference, static session) and on the server
 * (member record, token request). register fills the phone, password and confirmation fields and
 * taps confirm. For a new phone, the tests wait with OftenAddressManageTest.finished for the
 * screen to close. For a phone already in the stub data, forgotPassword waits for the dialog and
 * follows its negative button into the forgot-password screen. BaseActivity.session is static and
 * shared between tests, so a test expecting a fresh login clears it first.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.cache.ApiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** Register with a password; a phone already taken leads to forgot password, which sends a new one. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest extends ServerTest {

	static LoginRegisterActivity register(String phone, String password) {
		// Defaults to the personal-centre booking break point, which the taken-phone test later
		// expects back on the login intent.
		return register(phone, password, "BREAK_POINT_MYCENTER_BOOKING");
	}

	static LoginRegisterActivity register(String phone, String password, String breakPoint) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class);
		intent.putExtra("INTENT_KEY_BREAK_POINT", breakPoint);
		// setup() runs create, start and resume, so the edit fields used next are already bound to
		// their views.
		LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class, intent).setup().get();
		screen.phoneNumberEdit.setText(phone);
		screen.passwordEdit.setText(password);
		// The confirmation gets the same text, so a mismatch can never be what stops the
		// registration.
		screen.passwordConfirmEdit.setText(password);
		screen.findViewById(R.id.btn_isok).performClick();
		return screen;
	}

	@Test
	public void registersAndOpensThePersonalCentre() throws Exception {
		// Cleared so the session assertion below can pass only if registration itself filled the
		// session in.
		BaseActivity.session = null;
		final LoginRegisterActivity screen = register("13900000101", "pw1234");
		// The screen finishing is the sign that the register reply has been handled.
		OftenAddressManageTest.finished(screen);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PersonalCenterActivity.class.getName(), next.getComponent().getClassName());
		// The member number is read from the stub's record for this phone, so the check does not
		// depend on how the server numbers members.
		String memberNo = server.backend.members.members.get("13900000101").get("memberNo").getAsString();
		assertEquals(memberNo, screen.getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE).getString("SP_MEM_MEMNO", ""));
		assertEquals(memberNo, BaseActivity.session.memberNo);
		// A token for the same phone and password proves the password reached the server exactly
		// as typed.
		assertTrue(ApiUtils.requestToken("13900000101", "pw1234").success);
	}

	/** A password with a space and an ampersand goes into the registration's URL whole. */
	@Test
	public void aPasswordWithASpaceAndAnAmpersandIsKeptWhole() throws Exception {
		BaseActivity.session = null;
		// The token check below succeeds only if the server stored all eight characters, the space
		// and ampersand included.
		final LoginRegisterActivity screen = register("13900000102", "pw 12&34");
		OftenAddressManageTest.finished(screen);
		assertTrue(ApiUtils.requestToken("13900000102", "pw 12&34").success);
	}

	/** On the register page's "taken" dialog, the way to forgot password; the new password sent, the screen it opens next. */
	static Intent forgotPassword(LoginRegisterActivity screen, String phone) throws Exception {
		// Polls, because the dialog appears only once the register reply has been handled.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		// A taken phone must not close the register screen the way a successful registration does.
		assertFalse(screen.isFinishing());
		// Only the negative button is exercised; it is the one leading to forgot password.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs pending main-looper work so the click's startActivity is recorded before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent toForgot = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginForgerPasswordActivity.class.getName(), toForgot.getComponent().getClassName());

		final LoginForgerPasswordActivity forgot = Robolectric.buildActivity(LoginForgerPasswordActivity.class, toForgot).setup().get();
		forgot.phoneInput.setText(phone);
		// The new password is sent to the phone, and the stub keeps it in its sms map, which the
		// caller reads.
		forgot.sendPasswordButton.performClick();
		OftenAddressManageTest.finished(forgot);
		// The screen the forgot page started on finishing, left for the caller to check.
		return shadowOf(forgot).getNextStartedActivity();
	}

	@Test
	public void aTakenPhoneLeadsToForgotPasswordWhichSendsANewOne() throws Exception {
		// This phone is already a member in the stub data, with pass5678 as its password, so
		// registering it takes the taken-phone path.
		Intent back = forgotPassword(register("13800000002", "other99"), "13800000002");
		// The stub keeps the last text sent to each phone, which here is the new password.
		String password = server.backend.members.sms.get("13800000002");
		assertTrue(ApiUtils.requestToken("13800000002", password).success);
		// The old password must stop working once a new one has been sent.
		assertFalse(ApiUtils.requestToken("13800000002", "pass5678").success);
		assertEquals(LoginHome.class.getName(), back.getComponent().getClassName());
		// The break point given to register travels through forgot password and back onto the
		// login intent.
		assertEquals("BREAK_POINT_MYCENTER_BOOKING", back.getStringExtra("INTENT_KEY_BREAK_POINT"));
	}

	/** Registering on the way to a hotel booking, the forgot-password page gets no break point; its new password still leads to login. */
	@Test
	public void aNewPasswordOnTheWayToAHotelBookingLeadsToLogin() throws Exception {
		// Same path with the hotel break point; only the target screen is checked, not the extra.
		Intent back = forgotPassword(register("13800000002", "other99", "BREAK_POINT_HOTEL_BOOKING"), "13800000002");
		assertEquals(LoginHome.class.getName(), back.getComponent().getClassName());
	}
}
