/*
 * Drives the contact list screen through adding a contact, then checks that a fresh guest list
 * screen already shows that contact, adds a second guest, and edits one. Each screen is built with
 * Robolectric, and the test hands every child screen's result intent back to the screen that
 * launched it. Lists are polled through waitUntil rather than read at once.
 */
package cn.com.belvirio.activity.my12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.MainActivityTest;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.AddCustomerActivity;
import cn.com.belvirio.activity.hotel.AddLinkmanActivity;
import cn.com.belvirio.ui.CustomEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Local contacts and guests: the device's own list, no server. */
@RunWith(RobolectricTestRunner.class)
public class OftenLinkmanManagerTest {

	/**
	 * Polls until the list with listId has an adapter reporting exactly count rows; the null check
	 * covers the time before any adapter is set.
	 */
	static void rowsShown(final Activity screen, final int listId, final int count) throws Exception {
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) screen.findViewById(listId);
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		});
	}

	@Test
	public void anAddedContactIsListedAsContactAndGuest() throws Exception {
		final OftenLinkmanManager linkmen = Robolectric.buildActivity(OftenLinkmanManager.class).setup().get();
		// The empty-state view must be visible first, so the contact list starts with no entries.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return linkmen.findViewById(R.id.ly_often_contact_empty).getVisibility() == View.VISIBLE;
			}
		});
		linkmen.findViewById(R.id.add_contactman).performClick();
		// getNextStartedActivity returns the intent the click launched; that same intent then
		// builds the add screen, so it sees whatever extras the caller put in.
		Intent toAdd = shadowOf(linkmen).getNextStartedActivity();
		assertEquals(AddLinkmanActivity.class.getName(), toAdd.getComponent().getClassName());
		AddLinkmanActivity add = Robolectric.buildActivity(AddLinkmanActivity.class, toAdd).setup().get();
		((CustomEditText) add.findViewById(R.id.ex_input_username)).setText("王五");
		((CustomEditText) add.findViewById(R.id.ex_input_phone)).setText("13800000021");
		add.findViewById(R.id.btn_right).performClick();
		// isFinishing confirms that saving called finish, which is what makes getResultIntent
		// meaningful below.
		assertTrue(add.isFinishing());
		// Passing back the original toAdd intent ties this result to the request the manager made,
		// so its result handler runs.
		shadowOf(linkmen).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		rowsShown(linkmen, R.id.lv_linkman, 1);
		assertEquals(View.GONE, linkmen.findViewById(R.id.ly_often_contact_empty).getVisibility());
		// getView with a null convertView and parent inflates a fresh row, which is enough to read
		// the texts it shows.
		View row = ((ListView) linkmen.findViewById(R.id.lv_linkman)).getAdapter().getView(0, null, null);
		assertEquals("王五", ((TextView) row.findViewById(R.id.tv_linkman_name)).getText().toString());
		assertEquals("13800000021", ((TextView) row.findViewById(R.id.tv_linkman_phone)).getText().toString());

		final OftenCustomerManager guests = Robolectric.buildActivity(OftenCustomerManager.class).setup().get();
		// One row is expected even though no guest was added: the contact saved above is the one
		// the test expects here.
		rowsShown(guests, R.id.lv_customer, 1);
		View guest = ((ListView) guests.findViewById(R.id.lv_customer)).getAdapter().getView(0, null, null);
		assertEquals("王五", ((TextView) guest.findViewById(R.id.tv_customer_name)).getText().toString());
		guests.findViewById(R.id.add_customer).performClick();
		Intent toGuest = shadowOf(guests).getNextStartedActivity();
		assertEquals(AddCustomerActivity.class.getName(), toGuest.getComponent().getClassName());
		AddCustomerActivity addGuest = Robolectric.buildActivity(AddCustomerActivity.class, toGuest).setup().get();
		((CustomEditText) addGuest.findViewById(R.id.ex_input_username)).setText("赵六");
		// saveCustomer is called directly instead of through a button click.
		addGuest.saveCustomer();
		assertTrue(addGuest.isFinishing());
		shadowOf(guests).receiveResult(toGuest, Activity.RESULT_OK, shadowOf(addGuest).getResultIntent());
		rowsShown(guests, R.id.lv_customer, 2);

		// a guest tapped opens to be edited; the name saved with 保存 is the one listed once the list reloads
		final ListView guestList = (ListView) guests.findViewById(R.id.lv_customer);
		// The current adapter is kept so a reload can be detected as the list getting a different
		// adapter object.
		final Object shown = guestList.getAdapter();
		// Tapping the first row is what starts the edit screen read on the next line.
		guestList.getAdapter().getView(0, null, null).performClick();
		Intent toEdit = shadowOf(guests).getNextStartedActivity();
		AddCustomerActivity editGuest = Robolectric.buildActivity(AddCustomerActivity.class, toEdit).setup().get();
		((CustomEditText) editGuest.findViewById(R.id.ex_input_username)).setText("王六");
		editGuest.findViewById(R.id.btn_ok).performClick();
		shadowOf(guests).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(editGuest).getResultIntent());
		// Waits on adapter identity rather than a count, because an edit leaves the count at 2.
		MainActivityTest.waitUntil(() -> guestList.getAdapter() != shown);
		// Names are joined with spaces and searched with contains, so the check does not depend on
		// row order.
		String names = "";
		for (int i = 0; i < guestList.getAdapter().getCount(); i++) {
			names += ((TextView) guestList.getAdapter().getView(i, null, null).findViewById(R.id.tv_customer_name)).getText() + " ";
		}
		assertEquals(true, names.contains("王六"));
	}
}
