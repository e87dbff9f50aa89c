/*
 * Turns the expiry screen's year and month wheels and checks that confirming finishes with
 * RESULT_OK and returns the chosen year and month.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.com.belvirio.ui.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SetEndTimeActivityTest {

	@Test
	public void thePickedExpiryYearAndMonthGoBack() {
		SetEndTimeActivity activity = Robolectric.buildActivity(SetEndTimeActivity.class).setup().get();
		WheelView years = (WheelView) activity.findViewById(R.id.passw_1);
		WheelView months = (WheelView) activity.findViewById(R.id.passw_2);
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		// The year wheel starts at the current year with a suffix and holds ten entries, so index
		// 2 is this year plus two.
		assertEquals(thisYear + "年", years.getAdapter().getItem(0));
		assertEquals(10, years.getAdapter().getItemCount());

		years.setCurrentItem(2);
		// Index 14 lies past twelve months; the expected month 3 equals 14 mod 12 plus one.
		months.setCurrentItem(14);
		activity.findViewById(R.id.btn_sure).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(thisYear + 2, shadowOf(activity).getResultIntent().getIntExtra("year", 0));
		assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("month", 0));
	}
}
