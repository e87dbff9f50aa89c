/*
 * Follows notices from the polling service through to the screens. The service posts notification
 * 1 for the test server's two new notices, and its content intent opens NoticeColumnActivity. That
 * screen lists both notices, deletes one after a confirm dialog, finds nothing new on refresh, and
 * opens the remaining notice's detail text. title reads a notice row's text by its list position.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NoticeColumnActivityTest extends ServerTest {

	static String title(NoticeColumnActivity screen, int row) {
		// Notice rows are read at even child indexes (row 0 at 0, row 1 at 2), so the list has
		// another child between them.
		return ((TextView) screen.listView.getChildAt(row * 2).findViewById(R.id.tv_notice)).getText().toString();
	}

	/** The polling service notifies the new notices; the notification opens the list, where one is
	 * removed, a refresh finds nothing new, and a tap opens a notice's text. */
	@Test
	public void theServiceNotifiesNewNoticesWhichAreListedRemovedAndRead() throws Exception {
		// Creating the service is enough to start its polling; the wait below ends once
		// notification 1 is posted.
		Robolectric.buildService(NoticeColumnService.class).create();
		final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(manager).getNotification(1) != null;
			}
		});
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("有2条新的活动公告，点击可查看", notification.tickerText.toString());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();

		final NoticeColumnActivity screen = Robolectric.buildActivity(NoticeColumnActivity.class, open).setup().get();
		assertEquals(2, screen.adapter.getCount());
		// The titles are compared as a set, so the test does not rely on the order of the two
		// notices.
		HashSet<String> titles = new HashSet<String>();
		titles.add(title(screen, 0));
		titles.add(title(screen, 1));
		assertEquals(new HashSet<String>(java.util.Arrays.asList("冬季酒店特惠公告", "机票返现公告")), titles);

		screen.findViewById(R.id.btn_remove).performClick();
		// The title at row 1 is noted before the delete as the one that should remain.
		String kept = title(screen, 1);
		// After the remove button, the first row's arrow and the dialog's confirm delete that row.
		screen.listView.getChildAt(0).findViewById(R.id.img_arrow).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		assertEquals(1, screen.adapter.getCount());
		assertEquals(kept, title(screen, 0));

		// The toast is reset so the wait below sees only the refresh's toast.
		ShadowToast.reset();
		screen.findViewById(R.id.btn_refresh).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		assertEquals("暂无新的公告信息", ShadowToast.getTextOfLatestToast());
		assertEquals(1, screen.adapter.getCount());

		screen.listView.getChildAt(0).performClick();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(NoticeColumnDetailActivity.class.getName(), detail.getComponent().getClassName());
		NoticeColumnDetailActivity page = Robolectric.buildActivity(NoticeColumnDetailActivity.class, detail).setup().get();
		final TextView text = (TextView) page.findViewById(R.id.tv_detail);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.getText().length() > 0;
			}
		});
		// The notice that remains depends on the list order, so the expected detail text is chosen
		// from the kept title.
		assertEquals(kept.equals("机票返现公告") ? "国内机票返现金" : "冬季指定酒店八折", text.getText().toString());
	}
}
