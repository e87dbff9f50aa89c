/*
 * Checks the frequent invoice-title screen against the test server's data for member 13800000001,
 * whose stored invoices start as two. The test waits for the list to get an adapter and then
 * drives row presses on it. It reads the member's invoice array from the backend to tell whether a
 * press has removed anything. A press on one title followed by a press on another only shows a
 * toast each time, and a second press on the same title is what removes it.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OftenInvoiceTitleTest extends ServerTest {

	@Test
	public void listsTheTitlesAndDeletesOneOnASecondPress() throws Exception {
		// The session must be set before the screen is built, because the screen's request for
		// titles is made for this member.
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		final OftenInvoiceTitle screen = Robolectric.buildActivity(OftenInvoiceTitle.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.list_common_invoice_title);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(2, list.getAdapter().getCount());
		// Keeps the adapter in use before the delete, so the wait below can tell when the screen
		// has replaced it.
		final Object before = list.getAdapter();

		// a press on another title arms that one rather than deleting it
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 1);
		// Each of the two presses has shown a toast, and the server below still holds both
		// invoices.
		assertEquals(2, ShadowToast.shownToastCount());
		// The same array object is checked again after the delete, so its size falling to 1 shows
		// the deletion reached the backend.
		JsonArray invoices = server.backend.members.members.get("13800000001").getAsJsonArray("invoices");
		assertEquals(2, invoices.size());
		// A second press on row 1, the title already pressed, deletes it.
		list.performItemClick(null, 1, 1);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != before;
			}
		});
		assertEquals(1, invoices.size());
		// The one invoice left, at index 0, is the first title, so the title removed was the
		// pressed one at row 1.
		assertEquals("北京某某科技有限公司", invoices.get(0).getAsJsonObject().get("title").getAsString());
		assertEquals(1, list.getAdapter().getCount());
	}
}
