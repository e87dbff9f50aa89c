/*
 * Checks how the splash screen handles a saved login kept in the SP_MEM_SP preferences. While its
 * ValidityTime, in seconds, lies ahead, the session is restored and the splash leads to
 * MainActivity. Once it has passed, the session stays null and the auto-login flag is removed
 * while the member number stays.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	private SharedPreferences memberPrefs;

	@Before
	public void setUp() {
		// session is static, so it is cleared before each test.
		BaseActivity.session = null;
		memberPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE);
		memberPrefs.edit().putString("SP_MEM_MEMNO", "M0001").putString("SP_MEM_MEMPHONE", "13800000000")
				.putString("SP_MEM_PASSWORD", "secret").putBoolean("SP_MEM_ISAUTO_LOGIN", true).commit();
	}

	/** Lets the splash timer fire and returns the screen the splash started. */
	static Intent passSplash(WelcomeActivity welcome) throws InterruptedException {
		// Polls for up to 30 seconds, idling the main looper every 100 ms so the timer's posted
		// work runs; returns null if no screen started in time.
		long end = System.currentTimeMillis() + 30000;
		Intent next = null;
		while (next == null && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(welcome).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void savedLoginStillValidIsRestoredAndSplashOpensMain() throws Exception {
		// Divided by 1000 because ValidityTime is in seconds; adding 3600 puts it an hour ahead.
		memberPrefs.edit().putLong("ValidityTime", System.currentTimeMillis() / 1000L + 3600L).commit();

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

		assertEquals("M0001", BaseActivity.session.memberNo);
		assertEquals("13800000000", BaseActivity.session.memberPhone);
		Intent next = passSplash(welcome);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertTrue(BaseActivity.isLogin());
		assertEquals("M0001", BaseActivity.getMemberNo());
		// networkType is expected to be 0 once the main screen is set up.
		assertEquals(0, MainActivity.networkType);
		main.finish();
	}

	@Test
	public void expiredLoginDropsSessionAndAutoLoginFlag() {
		// Sixty seconds in the past, so the saved login has expired.
		memberPrefs.edit().putLong("ValidityTime", System.currentTimeMillis() / 1000L - 60L).commit();

		Robolectric.buildActivity(WelcomeActivity.class).setup();

		assertNull(BaseActivity.session);
		assertFalse(memberPrefs.contains("SP_MEM_ISAUTO_LOGIN"));
		assertEquals("M0001", memberPrefs.getString("SP_MEM_MEMNO", null));
		assertFalse(BaseActivity.isLogin());
	}
}
