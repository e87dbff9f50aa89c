/*
 * Checks what the itinerary-receipt screen hands back when it is confirmed as loaded. A tkLocation
 * preference of 1 and the two airport codes under QFJC and DDJC are in place before launch. The
 * test waits until the screen has loaded both its selected itinerary and its fee info, then taps
 * the right-hand button and reads the three result extras.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.fight.model.ItineraryInfo;
import cn.com.belvirio.activity.my12580.model.CourierInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The itinerary-receipt screen hands the chosen airport counter back to the booking under the keys it reads. */
@RunWith(RobolectricTestRunner.class)
public class ItineraryActicityTest extends ServerTest {

	@Test
	public void theAirportCounterChosenReachesTheBooking() throws Exception {
		// The preference is committed before the screen is built, so the screen reads this value
		// when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("address", Context.MODE_PRIVATE).edit()
				.putInt("tkLocation", 1).commit();
		Intent intent = new Intent().putExtra("QFJC", "PEK").putExtra("DDJC", "SHA");
		final ItineraryActicity screen = Robolectric.buildActivity(ItineraryActicity.class, intent).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The two values load separately, so waiting for only one could confirm the screen
				// before the other has arrived.
				return screen.selectedItinerary != null && screen.feeInfo != null;
			}
		});
		screen.findViewById(R.id.ibtn_right_often).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals("T3航站楼国内出发大厅行程单柜台", ((ItineraryInfo) result.getSerializableExtra("INTENT_KEY_ITINERARY")).prnAddr);
		// With a counter chosen no mail address comes back, only a courier fee of 10.
		assertNull(result.getSerializableExtra("INTENT_KEY_ADDRESS"));
		assertEquals("10", ((CourierInfo) result.getSerializableExtra("courierInfo")).courierFee);
	}
}
