/*
 * Robolectric test of the system-notice list. The first case loads ten notices the test adds to
 * the backend, triggers a load-more by faking a scroll to the end, and waits for twelve rows on
 * page 2. It then opens the top notice, waits until it is recorded as the latest one, and checks
 * its content and the read mark on the server. The second case sets an outage on the backend and
 * expects the screen's own error toast.
 */
package cn.com.belvirio.activity.common;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SystemNoticeActivityTest extends ServerTest {

	/**
	 * Clears the outage after each test, so later tests don't start with the backend failing.
	 */
	@After
	public void endOutage() {
		server.backend.outageCode = null;
	}

	/** The device's system notices, a further page asked for, and one opened and marked read. */
	@Test
	public void pagesThroughTheNoticesAndMarksTheOpenedOneRead() throws Exception {
		// Ten notices, msgIds 211 to 220, give the first page exactly 10 rows.
		for (int i = 1; i <= 10; i++) {
			JsonObject notice = new JsonObject();
			notice.addProperty("msgId", String.valueOf(210 + i));
			notice.addProperty("msgType", "1");
			notice.addProperty("title", "服务公告" + i);
			notice.addProperty("beginTime", "2026-11-" + (10 + i));
			notice.addProperty("boardContent", "公告内容" + i);
			server.backend.common.notices.add(notice);
		}
		final SystemNoticeActivity screen = Robolectric.buildActivity(SystemNoticeActivity.class).setup().get();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.adapter != null;
			}
		});
		assertEquals(10, screen.adapter.getCount());

		ListView list = screen.listView;
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		// the user scrolls to the end of the list, where the footer shows
		screen.listView.onScroll(list, 0, list.getChildCount(), list.getCount());
		screen.listView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The second page adds two rows, 10 + 2 = 12, and page has moved to 2.
				return screen.adapter.getCount() == 12;
			}
		});
		assertEquals(2, screen.page);

		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		// The top row after paging is not one of the ten added notices; the wait below shows its
		// id is 201.
		assertEquals("系统升级通知", ((TextView) list.getChildAt(0).findViewById(R.id.tv_active_tvtitle)).getText().toString());
		list.getChildAt(0).findViewById(R.id.layout_onclick_item).performClick();
		// Opening a notice marks it read on the server; latestNoticeId becomes 201 only once that
		// round trip is done.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "201".equals(screen.latestNoticeId);
			}
		});
		// The opened notice shows its content inside the same row.
		TextView contents = (TextView) list.getChildAt(0).findViewById(R.id.tv_system_tvcontents);
		assertEquals("系统将于周日凌晨升级", contents.getText().toString());
		// The backend records a read as userId/msgId.
		assertTrue(server.backend.common.reads.contains(screen.userId + "/201"));
	}

	/** A server error is shown to the user. */
	@Test
	public void aServerErrorIsShown() throws Exception {
		// With outage code 9 set, the backend fails the request; the toast shows a fixed message
		// of the screen, not outageMessage.
		server.backend.outageCode = "9";
		server.backend.outageMessage = "系统繁忙";
		// The reset clears toasts from earlier tests, so the wait sees only this screen's toast.
		ShadowToast.reset();
		Robolectric.buildActivity(SystemNoticeActivity.class).setup();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		// The expected text ends with a space, which must match exactly.
		assertEquals("服务器又偷懒了，努力解决中 ", ShadowToast.getTextOfLatestToast());
	}
}
