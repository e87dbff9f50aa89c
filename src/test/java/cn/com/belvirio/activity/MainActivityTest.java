/*
 * Tests the home screen against the shared test server: the banner and marketing blocks it loads,
 * the empty state and its retry, pull-to-refresh, the travel plan shortcut for a member,
 * error-code toasts, and the update prompt. The server's backend state is static across tests.
 * keepSeed therefore copies the seeded activities once, and resetServer restores them, clears the
 * outage code and sets version 1.0 before each test. waitUntil and openMain are shared with other
 * test classes to wait for the app's background work.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.belvirio.activity.common.jsweb.ActiveDetailsActivity;
import cn.com.belvirio.activity.common.model.NoticeInfo;
import cn.com.belvirio.activity.my12580.TravelPlan;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {
	/**
	 * A copy of the server's seeded activities, taken before any test changes them and restored
	 * before every test.
	 */
	private static JsonArray seededActivities;

	@BeforeClass
	public static void keepSeed() {
		// deepCopy, so that later removals from the live array cannot empty the saved seed.
		seededActivities = server.backend.activities.deepCopy();
	}

	@Before
	public void resetServer() {
		server.backend.outageCode = null;
		// With version 1.0 the server offers no newer app, so no update dialog shows unless a test
		// raises the version.
		server.backend.version.addProperty("version", "1.0");
		// The backend's array is emptied and refilled in place rather than replaced with a new
		// one.
		while (server.backend.activities.size() > 0) {
			server.backend.activities.remove(0);
		}
		server.backend.activities.addAll(seededActivities);
	}

	/**
	 * Runs the main looper until the condition holds (the app's tasks run on their own threads), for
	 * up to 30 s on a slow machine.
	 */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// The deadline is wall-clock time 30000 ms from now; with a 50 ms sleep per failed check,
		// that allows at most about 600 polls.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
			// Work posted back to the main thread only runs when the paused looper is idled here,
			// so the condition can change only after this call.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static MainActivity openMain() throws Exception {
		// setup runs the activity through create, start and resume before the wait.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// && binds tighter than ||, so this waits for a banner adapter, or the empty image
				// together with a toast, or any marketing child.
				return main.bannerPager.getAdapter() != null || main.noActiveImage.getVisibility() == View.VISIBLE
						&& ShadowToast.getLatestToast() != null || main.marketingLayout.getChildCount() > 0;
			}
		});
		return main;
	}

	@Test
	public void showsTheBannerAndMarketingTheServerHolds() throws Exception {
		MainActivity main = openMain();

		assertEquals(View.VISIBLE, main.bannerPager.getVisibility());
		assertEquals(View.GONE, main.noActiveImage.getVisibility());
		// The seed gives two banner pages and two marketing blocks.
		assertEquals(2, main.bannerPager.getAdapter().getCount());
		assertEquals(2, main.marketingLayout.getChildCount());
		assertEquals("周末去哪儿", ((TextView) main.marketingLayout.getChildAt(0).findViewById(R.id.home_tv_before_heading)).getText().toString());

		// Tapping the first banner page opens the detail screen with that activity's NoticeInfo.
		main.bannerPager.getChildAt(0).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ActiveDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("http://app.example:8060/act/1001.html", ((NoticeInfo) detail.getSerializableExtra("activeInfo")).actUrl);
	}

	@Test
	public void emptyStateWhenTheServerHoldsNoneAndRetryLoadsAgain() throws Exception {
		// The activities are emptied before the screen opens, so the first load finds none.
		while (server.backend.activities.size() > 0) {
			server.backend.activities.remove(0);
		}
		final MainActivity main = openMain();
		assertEquals(View.VISIBLE, main.noActiveImage.getVisibility());
		assertEquals(View.GONE, main.bannerPager.getVisibility());

		// The seed is refilled before the retry tap so the reload finds both seeded activities.
		server.backend.activities.addAll(seededActivities);
		main.noActiveImage.performClick();
		// The retry shows its loading text at once, before the reload completes.
		assertEquals("正在加载中...", main.noActiveText.getText().toString());
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return main.bannerPager.getAdapter() != null;
			}
		});
		assertEquals(2, main.bannerPager.getAdapter().getCount());
	}

	@Test
	public void pullingDownReloadsTheActivities() throws Exception {
		final MainActivity main = openMain();
		// A copy of the first seeded activity with the new actId 1003 gives the server a third
		// activity.
		JsonObject third = seededActivities.get(0).getAsJsonObject().deepCopy();
		third.addProperty("actId", "1003");
		server.backend.activities.add(third);

		long now = SystemClock.uptimeMillis();
		View scroll = main.refreshView;
		// One down event, two moves that drag the finger from y 10 to 300 (290 px in total), then
		// an up event: a pull-down far enough to start a refresh.
		scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 300, 0));
		// Refreshing is already true right after the up event, before the reload ends.
		assertTrue(main.refreshView.isRefreshing());
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !main.refreshView.isRefreshing();
			}
		});
		assertEquals(3, main.bannerPager.getAdapter().getCount());
	}

	@Test
	public void travelPlanShortcutShowsForAMemberAndOpensThePlans() throws Exception {
		BaseActivity.session = null;
		MainActivity guest = openMain();
		// A guest, with no session, does not see the plan shortcut.
		assertEquals(View.GONE, guest.planLayout.getVisibility());

		// Saving a member number together with the auto-login flag makes the next main screen see
		// a logged-in member.
		guest.getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE).edit().putString("SP_MEM_MEMNO", "M0001")
				.putBoolean("SP_MEM_ISAUTO_LOGIN", true).commit();
		MainActivity member = openMain();
		assertEquals(View.VISIBLE, member.planLayout.getVisibility());
		member.findViewById(R.id.tv_plan_open).performClick();
		assertEquals(TravelPlan.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
		member.findViewById(R.id.ibtn_plan_close).performClick();
		assertEquals(View.GONE, member.planLayout.getVisibility());
		// The static session is cleared so later tests start logged out.
		BaseActivity.session = null;
	}

	@Test
	public void errorCodesShowTheTextTheCodeGives() throws Exception {
		// The server answers with outage code -1 and this message; the app shows its own re-login
		// text rather than the server's message.
		server.backend.outageCode = "-1";
		server.backend.outageMessage = "Invalidaccesstoken";
		MainActivity main = openMain();
		assertEquals("您的账号已在其他地方登录,请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, main.noActiveImage.getVisibility());

		ShadowToast.reset();
		// Code 2 shows the generic no_result string rather than the server's 系统维护 message.
		server.backend.outageCode = "2";
		server.backend.outageMessage = "系统维护";
		main = openMain();
		assertEquals(main.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updatePromptOnlyWhenTheServerHasANewerVersion() throws Exception {
		openMain();
		// There is no condition to wait for when nothing should happen, so the looper is idled ten
		// times 50 ms apart (about half a second) before checking that no dialog appeared.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(ShadowDialog.getLatestDialog());

		// A version above 1.0 makes the update prompt show.
		server.backend.version.addProperty("version", "1.1");
		final MainActivity newer = openMain();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null;
			}
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.cusdialog_context)).getText().toString());
		// The download link goes to the phone's browser, which no manifest here registers.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		dialog.findViewById(R.id.btn_sure).performClick();
		Intent view = shadowOf(newer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://app.example:8060/download/travel.apk", view.getDataString());
		// Confirming the update also sets isupdate in the uptateRawDb preferences and closes the
		// dialog.
		assertTrue(newer.getSharedPreferences("uptateRawDb", Context.MODE_PRIVATE).getBoolean("isupdate", false));
		assertFalse(dialog.isShowing());
	}
}
