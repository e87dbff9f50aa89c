/*
 * Checks screen menu and share behaviour, using AboutActivity for the menu. Its options menu has
 * three items: the first goes home with CLEAR_TOP, and the second calls the backup service number
 * after a confirm dialog. The second test builds each share callback screen and checks that the
 * package manager knows it and that it finishes on its own.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.com.belvirio.activity.common.AboutActivity;
import cn.com.belvirio.activity.wbapi.WBShareActivity;
import cn.com.belvirio.activity.wxapi.WXEntryActivity;
import cn.com.belvirio.activity.yxapi.YXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenMenuTest {

	/** A screen's menu goes home and calls the hotline after the user confirms. */
	@Test
	public void theMenuGoesHomeAndCallsTheHotline() {
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		assertEquals(3, menu.size());

		screen.onOptionsItemSelected(menu.getItem(0));
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP makes going home finish the screens above an existing main screen instead of
		// stacking a new one.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		screen.onOptionsItemSelected(menu.getItem(1));
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_sure).performClick();
		// The call intent starts only once the dialog's confirm button is clicked.
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + AppConstants.SERVICE_NUMBER_BACKUP, call.getDataString());
	}

	/** The WeChat, Weibo and Yixin share callbacks are registered screens that open and close. */
	@Test
	public void theShareCallbackScreensAreRegistered() throws Exception {
		for (Class<? extends Activity> screen : new Class[] { WXEntryActivity.class, WBShareActivity.class, YXEntryActivity.class }) {
			Activity callback = Robolectric.buildActivity(screen).create().get();
			// getActivityInfo throws NameNotFoundException for a screen missing from the manifest,
			// which fails the test.
			callback.getPackageManager().getActivityInfo(new ComponentName(callback, screen), PackageManager.GET_META_DATA);
			// Each callback screen finishes itself during create.
			assertTrue(callback.isFinishing());
		}
	}
}
