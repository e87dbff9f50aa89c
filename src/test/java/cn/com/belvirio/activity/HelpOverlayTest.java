package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.belvirio.activity.common.NewersProductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpOverlayTest extends ServerTest {

	static Intent helpStartedBy(MainActivity main) {
		for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
			if (SecondMainActivity.class.getName().equals(next.getComponent().getClassName())) {
				return next;
			}
		}
		return null;
	}

	/** The main screen's help overlay shows on the first run only, and a tap closes it. */
	@Test
	public void theMainScreensHelpShowsOnTheFirstRunOnly() throws Exception {
		Intent help = helpStartedBy(MainActivityTest.openMain());
		assertEquals("mainActivity", help.getStringExtra("type"));
		SecondMainActivity overlay = Robolectric.buildActivity(SecondMainActivity.class, help).setup().get();
		assertEquals(View.VISIBLE, overlay.findViewById(R.id.img3).getVisibility());
		assertEquals(View.GONE, overlay.findViewById(R.id.img2).getVisibility());
		overlay.findViewById(R.id.second_main_bg).performClick();
		assertTrue(overlay.isFinishing());
		assertFalse(overlay.getSharedPreferences("SP_IS_SHOW_HELP2", Activity.MODE_PRIVATE).getBoolean("isFirst", true));

		assertNull(helpStartedBy(MainActivityTest.openMain()));
	}

	/** The first help page records that it was shown and closes on a tap. */
	@Test
	public void theFirstHelpPageIsRecordedAndClosesOnATap() {
		FirstMainActivity first = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
		assertTrue(first.getSharedPreferences("FirstMain", Activity.MODE_PRIVATE).getBoolean("isFirst", false));
		first.findViewById(R.id.first_main_bg).performClick();
		assertTrue(first.isFinishing());
	}

	/** The guide shows its two pages, and the last page's button opens the main screen. */
	@Test
	public void theGuideShowsItsPagesAndItsLastPageOpensTheMainScreen() {
		// The first page's picture swings for as long as it shows, so frames run only as the clock moves.
		ShadowChoreographer.setPaused(true);
		NewersProductionActivity guide = Robolectric.buildActivity(NewersProductionActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.splash_viewpage);
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The last page's 进入 shows when its picture has zoomed in, which needs drawing; its tap is what counts here.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View enter = pager.getChildAt(i).findViewById(R.id.btn_splash);
			if (enter.hasOnClickListeners()) {
				enter.performClick();
			}
		}
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}
}
