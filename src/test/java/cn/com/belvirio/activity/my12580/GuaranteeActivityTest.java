/*
 * Opens the guarantee screen from the flight booking form's guarantee row. It checks that the
 * flight picture shows while the hotel picture is gone, and that a tap on the background finishes
 * the screen.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.fight.TicketBookIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service guarantee, from the flight form: the flight's picture, and a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class GuaranteeActivityTest {

	@Test
	public void theFlightFormOpensTheFlightGuaranteeWhichATapCloses() {
		TicketBookIndexActivity form = Robolectric.buildActivity(TicketBookIndexActivity.class).setup().get();
		form.findViewById(R.id.ly_guar_flight).performClick();
		// The screen is built from this very intent, so it sees the same extras the flight form
		// set.
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(GuaranteeActivity.class.getName(), next.getComponent().getClassName());

		GuaranteeActivity guarantee = Robolectric.buildActivity(GuaranteeActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, guarantee.flightImage.getVisibility());
		assertEquals(View.GONE, guarantee.hotelImage.getVisibility());
		guarantee.findViewById(R.id.guarrantee_main_bg).performClick();
		// isFinishing turns true as soon as the tap's handler calls finish.
		assertTrue(guarantee.isFinishing());
	}
}
