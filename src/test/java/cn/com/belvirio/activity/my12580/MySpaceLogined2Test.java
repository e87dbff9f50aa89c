/*
 * Exercises the gate shown to a logged-in member on the way back to a break point: its upgrade
 * button, its cancel-service button, and the success screen reached after an upgrade. The break
 * point goes in as an extra and is expected on the screens the gate and the success screen start.
 * Cancelling changes state in three places, and each is checked: the stub's member record, the
 * static session's level, and the level stored in preferences. The static session is reset at the
 * end so it does not carry into later tests.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.my12580.model.MemberInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The membership gates met on the way back to a break point (here the personal centre's). */
@RunWith(RobolectricTestRunner.class)
public class MySpaceLogined2Test extends ServerTest {

	@Test
	public void theLevelGateUpgradesOrCancelsTheServiceAndGoesOn() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "pass1234");
		// The member passed in has only a phone, with no validity dates set.
		MemberInfo2 member = new MemberInfo2();
		member.bindingPhone = "13800000001";
		Intent intent = new Intent().putExtra("Member", member).putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
		final MySpaceLogined2 gate = Robolectric.buildActivity(MySpaceLogined2.class, intent).setup().get();
		// With no validity dates the label shows its placeholder text.
		assertEquals("暂无有效期", ((android.widget.TextView) gate.findViewById(R.id.tv_effective_times2)).getText().toString());

		// Upgrade goes to the membership products with the break point.
		gate.findViewById(R.id.myspace_btn_load2).performClick();
		// The upgrade click starts its screen at once, so no wait is needed here.
		Intent next = shadowOf(gate).getNextStartedActivity();
		assertEquals(MenberTypeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("BREAK_POINT_MYCENTER_BOOKING", next.getStringExtra("INTENT_KEY_BREAK_POINT"));

		// Cancelling the service: the server drops it, the member is level 2, and the flow goes on.
		gate.findViewById(R.id.myspace_btn_load3).performClick();
		// The cancel path waits for the server reply before moving on, so the next screen is
		// polled for.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(gate).peekNextStartedActivity() != null;
			}
		});
		assertEquals(PersonalCenterActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
		// The server record's serviceRes flips to "N" once the service is cancelled.
		assertEquals("N", server.backend.members.members.get("13800000001").get("serviceRes").getAsString());
		assertEquals("2", BaseActivity.session.memberLevel);
		assertEquals("2", RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE).getString("SP_MEM_LEVEL", ""));

		// After an upgrade the success screen resumes the break point.
		DredgeMenberSuccessfullActivity success = Robolectric.buildActivity(DredgeMenberSuccessfullActivity.class,
				new Intent().putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING")).setup().get();
		// The handler is called directly with the button view rather than through performClick.
		success.ConfirmLevel_BtnOnClick(success.findViewById(R.id.btn_login_true));
		assertEquals(PersonalCenterActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
		BaseActivity.session = null;
	}
}
