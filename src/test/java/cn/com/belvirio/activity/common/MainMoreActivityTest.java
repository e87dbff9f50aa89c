/*
 * Robolectric test of the more screen. It waits for the return rule text that the server sends and
 * compares it. It then taps share and checks the system chooser intent it starts, whose wrapped
 * share intent carries the app name as subject and the server's share text with a download link.
 */
package cn.com.belvirio.activity.common;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainMoreActivityTest extends ServerTest {

	/** The more page shows the server's rule text and shares the app with the first of its share texts. */
	@Test
	public void showsTheRuleAndSharesTheAppWithTheServersText() throws Exception {
		final MainMoreActivity more = Robolectric.buildActivity(MainMoreActivity.class).setup().get();
		final TextView rule = (TextView) more.findViewById(R.id.download_des);
		// The rule text is filled in asynchronously, so the test polls until it is non-empty
		// before it compares.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rule.getText().length() > 0;
			}
		});
		// Newlines are removed first, so the check doesn't depend on where the text breaks into
		// lines.
		assertEquals("返现规则：预订成功并入住后返现", rule.getText().toString().replace("\n", ""));

		// The share goes to the phone's chooser, which no manifest here registers.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		more.findViewById(R.id.layout_flight_share).performClick();
		// peekNextStartedActivity looks without consuming, so the same intent is still there for
		// getNextStartedActivity below.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(more).peekNextStartedActivity() != null;
			}
		});
		Intent chooser = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual ACTION_SEND-style intent as its EXTRA_INTENT; subject and
		// text are read from that inner intent.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("60000旅行", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the prefix is fixed; whatever follows the link path is left unchecked.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("用60000旅行订酒店机票，返现多一点 http://app.example:8060/app/"));
	}
}
