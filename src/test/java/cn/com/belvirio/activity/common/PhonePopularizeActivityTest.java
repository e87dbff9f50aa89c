/*
 * Robolectric test of the contact picker. A fake ContentProvider is registered under the contacts
 * authority, so the screen loads three contacts from it. The test then types a letter to filter
 * them and taps a match. It expects the picked contact back as an Account in the result intent,
 * with its number normalized, and the screen finishing.
 */
package cn.com.belvirio.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.model.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhonePopularizeActivityTest {

	/** The phone's address book, as the contacts provider answers. */
	public static class AddressBook extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The cursor takes whatever projection the screen asks for, and each row fills it by
			// position. MatrixCursor rejects a row whose length differs from the column count, so
			// the screen's projection must have exactly four columns.
			MatrixCursor cursor = new MatrixCursor(projection);
			// The +86 prefix and the spaces are there on purpose: the picked result is later
			// expected as 13800000001, so they must be stripped on the way back.
			cursor.addRow(new Object[] { "张三", "+86 138 0000 0001", "", 1 });
			cursor.addRow(new Object[] { "张四", "13800000002", "", 2 });
			cursor.addRow(new Object[] { "李五", "13900000003", "", 3 });
			return cursor;
		}

		/**
		 * Only query supplies data; these required overrides return null or 0.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Typing a letter finds the contacts it begins; a tap hands the chosen one back. */
	@Test
	public void searchesTheContactsAndReturnsTheChosenOne() {
		// Registering under ContactsContract.AUTHORITY routes the screen's contact queries to
		// AddressBook.
		Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
		PhonePopularizeActivity screen = Robolectric.buildActivity(PhonePopularizeActivity.class).setup().get();
		// Idling the main looper for 200 ms runs the delayed load, after which allContacts holds
		// all three rows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(3, screen.allContacts.size());

		// In pinyin 张 begins with z and 李 with l, so "z" leaves 张三 and 张四: two rows.
		screen.searchView.searchEdit.setText("z");
		ListView list = screen.contactList;
		// contactAdapter is a static field, so it is read from the class rather than the instance.
		assertEquals(2, PhonePopularizeActivity.contactAdapter.getCount());
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		// Child 0 is not one of the matches, so the two contacts sit at indices 1 and 2.
		assertEquals("张三", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
		assertEquals("张四", ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());

		// The tap sets RESULT_OK with the chosen contact and finishes the screen, which the next
		// assertions check.
		list.getChildAt(1).findViewById(R.id.ly_choose_onclick).performClick();
		ShadowActivity shadow = shadowOf(screen);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		Account chosen = (Account) shadow.getResultIntent().getSerializableExtra("INTENT_KEY_LINKMAN");
		assertEquals("13800000001", chosen.userName);
		assertTrue(screen.isFinishing());
	}
}
