/*
 * Robolectric test of the activity-notice screen against the test server that ServerTest provides.
 * It starts the screen and waits for the list to be filled. It then checks that the row count is
 * the sum of three backend collections. Last, it taps the first row and checks that the details
 * screen is started with a NoticeInfo whose URL is an http address.
 */
package cn.com.belvirio.activity.common;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.jsweb.ActiveDetailsActivity;
import cn.com.belvirio.activity.common.model.NoticeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ActiveNoticeActivityTest extends ServerTest {

	/** The list of the server's activities, newest first; a tap opens the activity's page. */
	@Test
	public void listsActivitiesAndOpensOne() throws Exception {
		final ActiveNoticeActivity activity = Robolectric.buildActivity(ActiveNoticeActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.notices_list);
		// The adapter is only set once the load has finished, so the test polls for it; without
		// the wait, getAdapter() is still null at the count assertion.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// The rows come from activities, position1 and position2 together; with sizes 3, 1 and 1
		// the list must hold 5.
		int count = server.backend.activities.size() + server.backend.position1.size() + server.backend.position2.size();
		assertEquals(count, list.getAdapter().getCount());
		// A ListView creates its child rows only when it is measured and laid out, and that
		// doesn't happen here on its own; before this step getChildAt(0) has no row to return.
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		TextView first = (TextView) list.getChildAt(0).findViewById(R.id.tv_active_tvtitle);
		assertTrue(first.getText().length() > 0);
		list.getChildAt(0).findViewById(R.id.layout_onclick_item).performClick();
		// getNextStartedActivity pops the intent that the tap recorded, without starting the
		// details screen.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActiveDetailsActivity.class.getName(), next.getComponent().getClassName());
		// The tapped notice travels as a Serializable under the key activeInfo.
		NoticeInfo info = (NoticeInfo) next.getSerializableExtra("activeInfo");
		assertTrue(info.actUrl.startsWith("http"));
	}
}
