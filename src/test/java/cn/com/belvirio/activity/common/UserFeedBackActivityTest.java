/*
 * Robolectric tests of the feedback form as a logged-in member. openLoggedIn writes the auto-login
 * preferences before the screen starts, then the form is submitted from the title bar's right
 * button. The tests check what the backend stores, what contact it records, and that
 * whitespace-only text sends nothing.
 */
package cn.com.belvirio.activity.common;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.ui.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UserFeedBackActivityTest extends ServerTest {

	/**
	 * The cached session is cleared and the auto-login flag, member number and phone are written
	 * with commit (synchronously). This must happen before buildActivity, so the screen finds the
	 * member when it starts.
	 */
	static UserFeedBackActivity openLoggedIn() {
		BaseActivity.session = null;
		RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE).edit()
				.putBoolean("SP_MEM_ISAUTO_LOGIN", true).putString("SP_MEM_MEMNO", "M0001")
				.putString("SP_MEM_MEMPHONE", "13800000001").commit();
		return Robolectric.buildActivity(UserFeedBackActivity.class).setup().get();
	}

	/** A member's feedback reaches the server and the success screen follows. */
	@Test
	public void sendsTheFeedbackAndShowsTheSuccessScreen() throws Exception {
		final UserFeedBackActivity feedback = openLoggedIn();
		feedback.messageInput.setText("酒店列表加载慢。机票筛选很好用");
		((TitleBar) feedback.findViewById(R.id.layout_title_bar)).getRightTextButton().performClick();
		// The success screen is started only after the server answers, so the test waits for the
		// started intent.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(feedback).peekNextStartedActivity() != null;
			}
		});
		Intent next = shadowOf(feedback).getNextStartedActivity();
		assertEquals(SendSuccessActivity.class.getName(), next.getComponent().getClassName());
		// The last stored feedback begins with the typed text followed by --[12580android], so the
		// screen appends that tag before sending.
		String stored = server.backend.common.feedbacks.get(server.backend.common.feedbacks.size() - 1);
		assertTrue(stored.startsWith("酒店列表加载慢。机票筛选很好用--[12580android]"));
	}

	/** A phone given on the form goes with the feedback as the way to reach the member. */
	@Test
	public void thePhoneGivenIsSentWithTheFeedback() throws Exception {
		final UserFeedBackActivity feedback = openLoggedIn();
		feedback.messageInput.setText("退票很快");
		// The typed phone differs from the stored member phone 13800000001, so the check shows
		// which one is sent.
		feedback.telephoneInput.setText("13912345678");
		((TitleBar) feedback.findViewById(R.id.layout_title_bar)).getRightTextButton().performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(feedback).peekNextStartedActivity() != null;
			}
		});
		// feedbackLinks keeps the contact sent with each feedback; the newest must be the typed
		// number.
		List<String> links = server.backend.common.feedbackLinks;
		assertEquals("13912345678", links.get(links.size() - 1));
	}

	/** An empty text is refused on the screen: nothing is sent. */
	@Test
	public void emptyTextIsRefused() throws Exception {
		UserFeedBackActivity feedback = openLoggedIn();
		int before = server.backend.common.feedbacks.size();
		// Three spaces must count as empty, so the text is trimmed before it is checked.
		feedback.messageInput.setText("   ");
		((TitleBar) feedback.findViewById(R.id.layout_title_bar)).getRightTextButton().performClick();
		// The sleep and idle give any send a chance to run, so the unchanged count proves nothing
		// was sent rather than not yet sent.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getLatestToast() != null);
		assertNull(shadowOf(feedback).getNextStartedActivity());
		assertEquals(before, server.backend.common.feedbacks.size());
	}
}
