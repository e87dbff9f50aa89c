/*
 * Checks the senior-member gate, which loads its rights text and offers two buttons. One goes on
 * to buying a membership and carries the same break point; the other closes the gate with a result
 * for the booking screen. open builds the screen and returns once the text has arrived. Unlike
 * most tests here, this class does not extend ServerTest.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MySpaceSeniorMenberTest {

	static MySpaceSeniorMenber open(String breakPoint) throws Exception {
		Intent intent = new Intent().putExtra("INTENT_KEY_BREAK_POINT", breakPoint);
		final MySpaceSeniorMenber screen = Robolectric.buildActivity(MySpaceSeniorMenber.class, intent).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Non-empty text means the content load has finished.
				return ((TextView) screen.findViewById(R.id.tv_senior_content)).getText().length() > 0;
			}
		});
		return screen;
	}

	@Test
	public void gateShowsTheMemberRightsAndLeadsToMembershipPurchase() throws Exception {
		MySpaceSeniorMenber screen = open("BREAK_POINT_TICKET_BOOKING");
		assertEquals("高级会员的权益说明。", ((TextView) screen.findViewById(R.id.tv_senior_content)).getText().toString());
		screen.findViewById(R.id.btn_upgrade).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		// The target class is compared by name as a string.
		assertEquals("cn.com.belvirio.activity.my12580.MenberTypeActivity", next.getComponent().getClassName());
		assertEquals("BREAK_POINT_TICKET_BOOKING", next.getStringExtra("INTENT_KEY_BREAK_POINT"));
		// The gate closes itself when it hands over to the purchase.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void declineReturnsToTheBookingWithoutUpgrade() throws Exception {
		MySpaceSeniorMenber screen = open("BREAK_POINT_TICKET_BOOKING");
		screen.findViewById(R.id.btn_no_upgrade).performClick();
		assertTrue(screen.isFinishing());
		// -1 is Activity.RESULT_OK.
		assertEquals(-1, shadowOf(screen).getResultCode());
		// The default of true makes this fail if the extra is missing, so the gate must set it to
		// false explicitly.
		assertEquals(false, shadowOf(screen).getResultIntent().getBooleanExtra("comeFromFlightList", true));
	}
}
