package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TravelPlanTest extends ServerTest {

	@Test
	public void plansListedAndHotelOpensItsRouteMap() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		final TravelPlan screen = Robolectric.buildActivity(TravelPlan.class).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.adapter != null;
			}
		});
		assertEquals(2, screen.adapter.getCount());

		View hotelRow = screen.adapter.getView(1, null, new FrameLayout(screen));
		assertEquals("021-60000000", ((TextView) hotelRow.findViewById(R.id.hotel_tel)).getText().toString());
		hotelRow.findViewById(R.id.iv_hotel_map).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(TravePlanHotelMap.class.getName(), next.getComponent().getClassName());
		double[] points = next.getDoubleArrayExtra("points");
		assertEquals(31.24, points[2], 1e-9);
		assertEquals(121.48, points[3], 1e-9);
		Robolectric.buildActivity(TravePlanHotelMap.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
