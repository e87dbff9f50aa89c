/*
 * Opens the points screen for member M0001 and checks the three totals it shows. It then follows
 * the screen's two rows to the earned and spent records and counts the entries the stub returns.
 * Each screen fills in only after its call returns, so every check first waits for the field or
 * adapter that screen sets.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MySpaceIntegralSelectTest extends ServerTest {

	@Test
	public void pointsAndTheirEarnedAndSpentRecords() throws Exception {
		// The member number arrives through the intent, so no session or login is set up.
		Intent intent = new Intent().putExtra("INTENT_KEY_MEMBERNO", "M0001");
		final MySpaceIntegralSelect screen = Robolectric.buildActivity(MySpaceIntegralSelect.class, intent).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.integralInfo != null;
			}
		});
		// 1500 is the same availablePoints value that MemberApiTest reads for M0001.
		assertEquals("1500", ((TextView) screen.findViewById(R.id.my_credits_can_be_used)).getText().toString());
		assertEquals("2600", ((TextView) screen.findViewById(R.id.my_credits_history)).getText().toString());
		assertEquals("1800", ((TextView) screen.findViewById(R.id.tv_jifen)).getText().toString());

		screen.findViewById(R.id.rl_integral_source).performClick();
		// The click starts the next screen synchronously, so its intent can be read without
		// waiting.
		Intent next = shadowOf(screen).getNextStartedActivity();
		final MyIntegralSourceDetailList earned = Robolectric.buildActivity(MyIntegralSourceDetailList.class, next).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return earned.adapter != null;
			}
		});
		// The stub holds two earned records for this member.
		assertEquals(2, earned.adapter.getCount());

		screen.findViewById(R.id.rl_detail_info).performClick();
		// Each get removes the intent it returns, so this reads the second click's intent and not
		// the first.
		next = shadowOf(screen).getNextStartedActivity();
		final MyIntegralConsumptionDetaiList spent = Robolectric.buildActivity(MyIntegralConsumptionDetaiList.class, next).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return spent.adapter != null;
			}
		});
		// And one spent record.
		assertEquals(1, spent.adapter.getCount());
	}
}
