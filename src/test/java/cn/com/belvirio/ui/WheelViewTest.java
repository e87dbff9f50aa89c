/*
 * Checks a WheelView with a 1–12 month adapter. Item 11 is "12月", and an index past the end gives
 * null. A current item out of range falls back to 0 when the wheel is not cyclic; with cyclic on,
 * 13 wraps to 1, which is "2月".
 */
package cn.com.belvirio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	@Test
	public void monthWheelStaysWithinItsBoundsAndWrapsWhenCyclic() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setAdapter(new NumericWheelAdapter(1, 12, "月"));
		assertEquals(12, wheel.getAdapter().getItemCount());
		assertEquals("12月", wheel.getAdapter().getItem(11));
		assertNull(wheel.getAdapter().getItem(12));

		// 20 lies outside indexes 0 to 11, and the non-cyclic wheel ends on 0.
		wheel.setCurrentItem(20);
		assertEquals(0, wheel.getCurrentItem());
		wheel.setCyclic(true);
		// On the cyclic wheel, 13 wraps around the 12 items: 13 − 12 = 1.
		wheel.setCurrentItem(13);
		assertEquals(1, wheel.getCurrentItem());
		assertEquals("2月", wheel.getAdapter().getItem(wheel.getCurrentItem()));
	}
}
