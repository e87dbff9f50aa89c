/*
 * Opens the travel plan from the main screen as a logged-in member and checks the plan list and
 * its hotel row. The plan screen is built from the intent MainActivity started. The test waits
 * until the screen's adapter field is set, then inflates the second row directly and taps its map
 * icon. The map screen's intent must carry a "points" array with the expected values at indexes 2
 * and 3. The map screen is then built and the main looper idled, so any work it posts on start
 * also runs.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TravelPlanTest extends ServerTest {

	@Test
	public void plansListedAndHotelOpensItsRouteMap() throws Exception {
		PersonalCenterActivityTest.logIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tv_plan_open).performClick();
		// Reusing the started intent gives the plan screen exactly the extras the main screen
		// passed.
		final TravelPlan screen = Robolectric.buildActivity(TravelPlan.class, shadowOf(main).getNextStartedActivity()).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.adapter != null;
			}
		});
		// There are two plans, and the hotel is the second, so it is read at index 1.
		assertEquals(2, screen.adapter.getCount());

		// A throwaway FrameLayout parent lets the row inflate with layout params without attaching
		// it to the screen's list.
		View hotelRow = screen.adapter.getView(1, null, new FrameLayout(screen));
		assertEquals("上海南京东路酒店", ((TextView) hotelRow.findViewById(R.id.hotel_name)).getText().toString());
		assertEquals("南京东路2号", ((TextView) hotelRow.findViewById(R.id.hotel_adress)).getText().toString());
		assertEquals("021-60000000", ((TextView) hotelRow.findViewById(R.id.hotel_tel)).getText().toString());
		hotelRow.findViewById(R.id.iv_hotel_map).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(TravePlanHotelMap.class.getName(), next.getComponent().getClassName());
		double[] points = next.getDoubleArrayExtra("points");
		// The delta of 1e-9 allows only rounding error, so the values must match exactly in
		// practice.
		assertEquals(31.24, points[2], 1e-9);
		assertEquals(121.48, points[3], 1e-9);
		// This has no assertion: building the map screen and idling the looper only shows that it
		// starts with these points without throwing.
		Robolectric.buildActivity(TravePlanHotelMap.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
