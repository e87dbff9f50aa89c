/*
 * Checks password retrieval by SMS code from end to end. First the code is requested through
 * MemberApi, as the step before this screen would do. Then the screen is built with the phone in
 * its intent, and the code the backend recorded for that phone is typed in, with a new password
 * entered twice. After the screen finishes, the test checks three things: the personal centre
 * starts next, the member number is saved in the "SP_MEM_SP" preferences, and the server accepts
 * the new password and rejects the old one.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.cache.ApiUtils;
import cn.com.belvirio.ui.CustomEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Retrieve the password by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordSendActivityTest extends ServerTest {

	@Test
	public void theSentCodeSetsANewPassword() throws Exception {
		// The step before this screen asks the server for the code (serviceBus 001003).
		assertEquals("true", MemberApi.queryPwdCheckCode("13800000002").result);
		// The intent carries the same phone the code was requested for, so the code read from
		// server.backend.members.sms belongs to this number.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetrievePasswordSendActivity.class);
		intent.putExtra("PHONE_NUM", "13800000002");
		final RetrievePasswordSendActivity screen = Robolectric.buildActivity(RetrievePasswordSendActivity.class, intent).setup().get();
		((CustomEditText) screen.findViewById(R.id.ex_input_cood_number)).setText(server.backend.members.sms.get("13800000002"));
		((CustomEditText) screen.findViewById(R.id.ex_input_pwd_number)).setText("fresh777");
		((CustomEditText) screen.findViewById(R.id.ex_input_in_pwd_number)).setText("fresh777");
		screen.findViewById(R.id.btn_enter).performClick();
		// The test waits for the screen to finish before it reads the activity it started and the
		// preferences it saved.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		assertEquals(PersonalCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("M0002", screen.getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE).getString("SP_MEM_MEMNO", ""));
		assertTrue(ApiUtils.requestToken("13800000002", "fresh777").success);
		// The old password must now fail, which shows that the password was replaced and no second
		// one was added.
		assertFalse(ApiUtils.requestToken("13800000002", "pass5678").success);
	}
}
