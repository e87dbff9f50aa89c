package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HotelCommentActivityTest {
	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StubServer();
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void theHotelsReviewsAndSummaryAreShown() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelCommentActivity.class);
		intent.putExtra("hotelId", "1001");
		final HotelCommentActivity activity = Robolectric.buildActivity(HotelCommentActivity.class, intent).setup().get();
		final TextView count = (TextView) activity.findViewById(R.id.tv_comment_count);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return count.getText().length() > 0;
			}
		});
		assertEquals("2人点评", count.getText().toString());
		assertEquals("4.5分", ((TextView) activity.findViewById(R.id.tv_comment_score)).getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
