/*
 * Robolectric test of the insurance screen, opened with its four extras. Tapping the choice box
 * finishes the screen with RESULT_OK and a needBaoxian that is the opposite of the value passed
 * in.
 */
package cn.com.belvirio.activity.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The insurance screen, opened from the booking with its four extras, returns the choice. */
@RunWith(RobolectricTestRunner.class)
public class BaoXianActivityTest {

	/**
	 * The extras have mixed types: insureCunt is a String "3", saleFee an int 20 and needBaoxian a
	 * boolean.
	 */
	static BaoXianActivity open(boolean needInsurance) {
		Intent intent = new Intent().putExtra("insureCunt", "3").putExtra("needBaoxian", needInsurance).putExtra("saleFee", 20)
				.putExtra("insurancePolicy", "每份保额80万元。");
		return Robolectric.buildActivity(BaoXianActivity.class, intent).setup().get();
	}

	@Test
	public void optingOutAndInReachesTheBooking() {
		BaoXianActivity screen = open(true);
		assertEquals("3", ((TextView) screen.findViewById(R.id.tv_boat_cunt)).getText().toString());
		// One click toggles the choice and finishes the screen at once.
		screen.findViewById(R.id.chk_boat_idea).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The default of true makes a missing extra fail here, as false does below.
		assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("needBaoxian", true));

		screen = open(false);
		screen.findViewById(R.id.chk_boat_idea).performClick();
		assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("needBaoxian", false));
	}
}
