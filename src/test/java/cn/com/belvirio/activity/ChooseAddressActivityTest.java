/*
 * Drives the address picker against the test server for a logged-in member. The test waits for the
 * member's two addresses to load. It checks that a row's edit control opens AddAddressActivity
 * with that row's address. It also checks that touching a row returns that address to the caller
 * with RESULT_OK.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.my12580.AddAddressActivity;
import cn.com.belvirio.activity.my12580.model.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChooseAddressActivityTest extends ServerTest {

	@Test
	public void listsTheMembersAddressesAndReturnsTheOneTapped() throws Exception {
		// A session is set before the screen is built so the address load runs as a member; it is
		// set back to null at the end so later tests start logged out.
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		final ChooseAddressActivity picker = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
		final ListView list = (ListView) picker.findViewById(R.id.lv_address);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(2, list.getAdapter().getCount());
		// The list has no child rows until it is measured and laid out, and getChildAt below needs
		// them for the touch events.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);

		Address second = (Address) list.getAdapter().getItem(1);
		// getView with a null convertView builds a new row for item 1, so its edit click can be
		// tested without going through layout.
		list.getAdapter().getView(1, null, list).findViewById(R.id.ty_group_edit_address).performClick();
		Intent edit = shadowOf(picker).getNextStartedActivity();
		assertEquals(AddAddressActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(second.id, ((Address) edit.getSerializableExtra("INTENT_KEY_ADDRESS")).id);

		View row = list.getChildAt(1).findViewById(R.id.rl_group_choose_address);
		long now = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the same point count as a tap, not a long press.
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		ShadowActivity shadow = shadowOf(picker);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(second.id, ((Address) shadow.getResultIntent().getSerializableExtra("INTENT_KEY_ADDRESS")).id);
		BaseActivity.session = null;
	}
}
