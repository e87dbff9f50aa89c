/*
 * Drives the saved-address list and its add/edit form against the member record in the stub
 * server. It also holds two helpers that other tests use: finished waits for a screen to close,
 * and typeAtEnd types one character the way a keyboard would. The form saves and then finishes.
 * The list screen reloads only when handed the form's result through receiveResult, as the system
 * would deliver it. The server's address array is checked directly, by index.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.activity.MainActivityTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.ServerTest;
import cn.com.belvirio.activity.common.model.UserSession;
import cn.com.belvirio.ui.CustomEditText;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OftenAddressManageTest extends ServerTest {

	@Test
	public void listsTheAddressesAndSavesAnEditedOne() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		final OftenAddressManage screen = Robolectric.buildActivity(OftenAddressManage.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.lv_often_address);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// The stub starts this member with two addresses.
		assertEquals(2, list.getAdapter().getCount());

		// The row is built from the adapter for the second address, with the list as parent.
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.ty_group_edit_address).performClick();
		Intent edit = shadowOf(screen).getNextStartedActivity();
		final AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
		((CustomEditText) form.findViewById(R.id.layout_street)).setText("南京东路100号");
		// The right-hand button saves the form; the form finishing means the save reply has come
		// back.
		form.findViewById(R.id.ibtn_right_often).performClick();
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return form.isFinishing();
			}
		});
		JsonArray addresses = server.backend.members.members.get("13800000001").getAsJsonArray("addresses");
		assertEquals(2, addresses.size());
		assertEquals("南京东路100号", addresses.get(1).getAsJsonObject().get("address").getAsString());
		// Only the street was changed, so the receiver must come back untouched.
		assertEquals("李四", addresses.get(1).getAsJsonObject().get("receiver").getAsString());
	}

	/**
	 * Shared wait used by other test classes to know a screen's server call has finished and the
	 * screen has closed.
	 */
	static void finished(final android.app.Activity screen) throws Exception {
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
	}

	/** As the keyboard types: the character goes in at the cursor, at the end. */
	static void typeAtEnd(EditText field, String character) {
		// The cursor is put at the end first, because the checks that follow read where the cursor
		// ends up after the insert.
		field.setSelection(field.length());
		// Inserting through the Editable runs the field's input filters the way a keystroke does,
		// so a length limit applies here just as it would when typing.
		field.getText().insert(field.length(), character);
	}

	/** A new address is saved under the member and deleted on the server. */
	@Test
	public void addsAnAddressAndDeletesIt() throws Exception {
		BaseActivity.session = new UserSession("13800000001", "M0001", "abcd1234");
		final OftenAddressManage screen = Robolectric.buildActivity(OftenAddressManage.class).setup().get();
		screen.findViewById(R.id.lv_add_address).performClick();
		Intent add = shadowOf(screen).getNextStartedActivity();
		AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
		// A new address has nothing to delete, so the delete row is hidden.
		assertEquals(View.GONE, form.findViewById(R.id.ly_deleter_address).getVisibility());
		((CustomEditText) form.findViewById(R.id.layout_reciever)).setText("王五");
		CustomEditText phone = (CustomEditText) form.findViewById(R.id.layout_telephone);
		phone.setText("13800000013");
		// a digit typed at the end past the limit is dropped, and the cursor stays at the end: the
		// 12th of the phone, the 7th of the postcode
		typeAtEnd(phone.editText, "9");
		// Worked example: the field already holds 11 digits, the typed 9 would be the 12th, so it
		// is dropped and the cursor stays at 11.
		assertEquals("13800000013", phone.getText());
		assertEquals(11, phone.editText.getSelectionStart());
		CustomEditText postcode = (CustomEditText) form.findViewById(R.id.layout_mailcode);
		postcode.setText("100006");
		typeAtEnd(postcode.editText, "1");
		assertEquals("100006", postcode.getText());
		// Likewise the postcode holds 6 digits; the typed 1 is dropped and the cursor stays at 6.
		assertEquals(6, postcode.editText.getSelectionStart());
		((CustomEditText) form.findViewById(R.id.layout_street)).setText("王府井大街3号");
		// The region picker is opened and confirmed without changing its selection.
		form.findViewById(R.id.layout_cascade2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.img_filter_sort_ok).performClick();
		form.findViewById(R.id.ibtn_right_often).performClick();
		finished(form);
		JsonArray addresses = server.backend.members.members.get("13800000001").getAsJsonArray("addresses");
		// The new address is appended after the two existing ones, at index 2.
		assertEquals(3, addresses.size());
		assertEquals("王五", addresses.get(2).getAsJsonObject().get("receiver").getAsString());

		// The form's result is delivered to the list screen, which triggers its reload.
		shadowOf(screen).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		final ListView list = (ListView) screen.findViewById(R.id.lv_often_address);
		MainActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for the reloaded list to show all three addresses.
				return list.getAdapter() != null && list.getAdapter().getCount() == 3;
			}
		});
		list.getAdapter().getView(2, null, list).findViewById(R.id.ty_group_edit_address).performClick();
		AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		edit.findViewById(R.id.ly_deleter_address).performClick();
		// Deleting asks for confirmation in a dialog, and its sure button sends the delete.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		finished(edit);
		// The array read earlier is checked again without re-reading it, so this passes only if
		// the server removes the entry from that same array rather than replacing the array.
		assertEquals(2, addresses.size());
		// The original second address is still at index 1 after the delete.
		assertEquals("李四", addresses.get(1).getAsJsonObject().get("receiver").getAsString());
	}
}
