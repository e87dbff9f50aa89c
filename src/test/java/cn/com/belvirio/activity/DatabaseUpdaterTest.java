/*
 * Runs DatabaseUpdater against the test server, which offers system data version 2.0 while the app
 * holds 1.0. checkVersion finishes asynchronously, so the test waits for its completion toast. It
 * then checks the stored dbVersion, the downloaded huitravel_sys.sqlite, and the progress layout.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.com.belvirio.utils.AppStorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUpdaterTest extends ServerTest {

	/** The server holds newer system data than the app's (1.0); its database file is fetched and its version kept. */
	@Test
	public void downloadsTheNewerSystemDatabase() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		final RelativeLayout progressLayout = new RelativeLayout(app);
		// The layout starts GONE, and the last assertion checks that it is GONE again once the
		// update is done.
		progressLayout.setVisibility(View.GONE);
		new DatabaseUpdater(app, progressLayout, new ProgressBar(app)).checkVersion();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		// 更新完成 is the toast shown once the update completes.
		assertEquals("更新完成", ShadowToast.getTextOfLatestToast());
		assertEquals("2.0", app.getSharedPreferences("databaseInfo", Context.MODE_PRIVATE).getString("dbVersion", ""));
		File db = new File(AppStorageUtil.getRootPath() + "/databases/huitravel_sys.sqlite");
		// Matching the length of the generated raw file checks that the whole database file was
		// written.
		assertEquals(new File("target/generated-res/raw/huitravel_sys").length(), db.length());
		assertEquals(View.GONE, progressLayout.getVisibility());
	}
}
