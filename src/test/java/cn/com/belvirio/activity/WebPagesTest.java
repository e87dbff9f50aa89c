/*
 * Opens the train and taxi web screens from the main screen's buttons. Checks the train screen's
 * notice dialog, the URL each WebView loaded, and that the train screen's close button finishes
 * it.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.belvirio.activity.train.web.TaxiMainWebActivity;
import cn.com.belvirio.activity.train.web.TrainQueryMainWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends ServerTest {

	/**
	 * Clicks a main-screen button and builds the screen it started; a component name ending in
	 * TaxiMainWebActivity gives the taxi screen, any other name the train screen.
	 */
	static Activity open(MainActivity main, int button) {
		main.findViewById(button).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		Class<? extends Activity> screen = next.getComponent().getClassName().endsWith("TaxiMainWebActivity")
				? TaxiMainWebActivity.class : TrainQueryMainWebActivity.class;
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** The main screen's train and taxi buttons open their partners' pages; the train page shows its notice. */
	@Test
	public void theTrainAndTaxiButtonsOpenTheirPages() throws Exception {
		MainActivity main = MainActivityTest.openMain();

		Activity train = open(main, R.id.btn_main_train);
		assertTrue(train instanceof TrainQueryMainWebActivity);
		// The latest dialog is the notice that the train screen showed while it was set up.
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("服务提示", ((TextView) notice.findViewById(R.id.cusdialog_title)).getText().toString());
		WebView trainPage = (WebView) train.findViewById(R.id.webView_train_main);
		// Only the start of the loaded URL, up to the script path, is compared.
		assertTrue(shadowOf(trainPage).getLastLoadedUrl().startsWith("http://m.tieyou.com/jy/index.php"));
		train.findViewById(R.id.ibtn_trai_close).performClick();
		assertTrue(train.isFinishing());

		// The same main screen is reused; getNextStartedActivity already took the train intent, so
		// open now gets the taxi one.
		Activity taxi = open(main, R.id.btn_main_taxi);
		assertTrue(taxi instanceof TaxiMainWebActivity);
		WebView taxiPage = (WebView) taxi.findViewById(R.id.webView_train_main);
		assertEquals("http://3g.yongche.com/touch", shadowOf(taxiPage).getLastLoadedUrl());
	}
}
