/*
 * Tests the frequent-passenger screen against the test server's data for member 13800000001, which
 * starts with two passengers. The first test checks a listed row, then checks that the row's edit
 * control starts the passenger form with that passenger under PASSENGERINFO. The second test saves
 * a new passenger through the form, including one refused ID number, and checks the server's
 * frequenters array. It then hands the form's result back so the list reaches three rows, and
 * deletes the new passenger from its edit form through the confirm dialog.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.activity.fight.AddPassengerInfoActivity;
import cn.com.belvirio.ui.CustomPassengerEText;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OftenPersonManageTest extends ServerTest {

	@Test
	public void listsTheServersPassengersAndOpensOneToEdit() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		// The screen requests the passengers for the session set just above.
		final OftenPersonManage screen = Robolectric.buildActivity(OftenPersonManage.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.lv_passenger);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// passengerAdapter is read straight from the activity; its two rows are the two passengers
		// the server holds for this member.
		assertEquals(2, screen.passengerAdapter.getCount());
		// Row 1 is the second passenger, and its name view shows 李四.
		View row = screen.passengerAdapter.getView(1, null, list);
		assertEquals("李四", ((TextView) row.findViewById(R.id.tv_passenger)).getText().toString());

		row.findViewById(R.id.ty_group_edit_passenger).performClick();
		// The row's edit control starts the passenger form, and the passenger travels in the
		// intent as a serializable extra.
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(AddPassengerInfoActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("李四", ((Passenger) edit.getSerializableExtra("PASSENGERINFO")).name);
	}

	/** A passenger added on the add screen is deleted again from its edit screen. */
	@Test
	public void addsAPassengerAndDeletesIt() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		final OftenPersonManage screen = Robolectric.buildActivity(OftenPersonManage.class).setup().get();
		// The add button starts the same passenger form, without a passenger extra.
		screen.findViewById(R.id.lv_add_passenger).performClick();
		Intent add = shadowOf(screen).getNextStartedActivity();
		AddPassengerInfoActivity form = Robolectric.buildActivity(AddPassengerInfoActivity.class, add).setup().get();
		((CustomPassengerEText) form.findViewById(R.id.ex_input_username)).setText("王五");
		// a letter among the ID number's first 17 characters is refused with the form's message
		((TextView) form.findViewById(R.id.ex_input_shenfen)).setText("11010119800101A010");
		form.findViewById(R.id.ibtn_right_often).performClick();
		// The refused ID number is reported in a dialog, and the text is read from its content
		// view.
		assertEquals("证件号码格式错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cusdialog_context)).getText().toString());
		((TextView) form.findViewById(R.id.ex_input_shenfen)).setText("110101198001010010");
		form.findViewById(R.id.ibtn_right_often).performClick();
		// The backend is only read once OftenAddressManageTest.finished has returned for this
		// form.
		OftenAddressManageTest.finished(form);
		JsonArray passengers = server.backend.members.members.get("13800000001").getAsJsonArray("frequenters");
		// The new passenger is appended after the two already there, so it sits at index 2.
		assertEquals(3, passengers.size());
		assertEquals("王五", passengers.get(2).getAsJsonObject().get("psgName").getAsString());

		// The form's own result code and intent are handed back to the list screen, and the wait
		// below then expects three rows.
		shadowOf(screen).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		final ListView list = (ListView) screen.findViewById(R.id.lv_passenger);
		// The adapter may not be set yet at this point, so the condition checks it for null before
		// counting.
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.passengerAdapter != null && screen.passengerAdapter.getCount() == 3;
			}
		});
		// Index 2 is the passenger just added, and its edit control starts the form for that
		// passenger.
		screen.passengerAdapter.getView(2, null, list).findViewById(R.id.ty_group_edit_passenger).performClick();
		AddPassengerInfoActivity edit = Robolectric.buildActivity(AddPassengerInfoActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		edit.findViewById(R.id.tv_deleter_passenger).performClick();
		// Deleting asks for confirmation in a dialog, and the test presses its sure button.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		OftenAddressManageTest.finished(edit);
		// The same array shrinks back to two and 李四 is last again, so the entry removed was the
		// one added.
		assertEquals(2, passengers.size());
		assertEquals("李四", passengers.get(1).getAsJsonObject().get("psgName").getAsString());
	}
}
