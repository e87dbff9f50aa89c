/*
 * Robolectric test of BaseActivity's static login check: member data saved in the SP_MEM_SP
 * preferences counts as a login only once the auto-login flag is also saved, and then it fills the
 * shared static session.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void isLoginRebuildsTheSessionFromTheSavedMemberOnlyWithAutoLogin() {
		// The session is a static field that outlives each test, so it is cleared to make isLogin
		// look at the saved preferences instead of a leftover session.
		BaseActivity.session = null;
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).create().get();
		SharedPreferences prefs = screen.getSharedPreferences("SP_MEM_SP", Context.MODE_PRIVATE);
		prefs.edit().putString("SP_MEM_MEMNO", "M0002").putString("SP_MEM_MEMPHONE", "13900000000")
				.putString("SP_MEM_LEVEL", "1").putString("SP_MEM_TYPE_SP", "2").commit();

		// Without SP_MEM_ISAUTO_LOGIN the saved member is ignored, and the member number comes
		// back as an empty string rather than null.
		assertFalse(BaseActivity.isLogin());
		assertEquals("", BaseActivity.getMemberNo());

		// Adding only the flag to the same saved data is enough to turn the check into a login.
		prefs.edit().putBoolean("SP_MEM_ISAUTO_LOGIN", true).commit();
		assertTrue(BaseActivity.isLogin());
		assertEquals("M0002", BaseActivity.getMemberNo());
		assertEquals("13900000000", BaseActivity.session.memberPhone);
		assertEquals("1", BaseActivity.session.memberLevel);
		assertEquals("2", BaseActivity.session.type);
		// No deposit was saved, so the rebuilt session's deposit reads "0".
		assertEquals("0", BaseActivity.session.accountDeposit);
	}
}
