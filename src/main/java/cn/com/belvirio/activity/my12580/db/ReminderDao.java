/*
 * Fetches reminder text from REMINDER_TEXT through SysDatabaseCopier by prefix-matching typeId.
 * The content is placed in BankCard2.cardType or MemberTxRule.ruleContent, depending on which
 * method the caller uses. Both methods open and close the database on each call.
 */
package cn.com.belvirio.activity.my12580.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.belvirio.activity.cash.model.MemberTxRule;
import cn.com.belvirio.activity.my12580.model.BankCard2;
import cn.com.belvirio.database.SysDatabaseCopier;

public class ReminderDao {
	SysDatabaseCopier dbHelper;
	/**
	 * The query ends in WHERE, so a condition must be appended before it is run.
	 */
	String selectReminderSql = "SELECT REMINDER.typeId typeId," + " REMINDER.content content" + " FROM REMINDER_TEXT REMINDER WHERE";

	public ReminderDao(Context context) {
		dbHelper = new SysDatabaseCopier(context);
	}

	public BankCard2 findReminder(String typeId) {
		Cursor cursor = null;
		String sql = selectReminderSql + " REMINDER.typeId LIKE ?";
		SQLiteDatabase db = null;
		BankCard2 reminder = null;
		try {
			reminder = new BankCard2();
			db = dbHelper.open();
			// Appending "%" makes this a prefix match; for example, "A1" matches both "A1" and
			// "A10".
			cursor = db.rawQuery(sql, new String[] { typeId + "%" });
			// Each row overwrites cardType, so the last row matched wins. Reassigning typeId only
			// changes the local parameter.
			while (cursor.moveToNext()) {
				String content = cursor.getString(cursor.getColumnIndex("content"));
				typeId = cursor.getString(cursor.getColumnIndex("typeId"));
				reminder.cardType=content;
			}
			// A BankCard2 is returned even when nothing matches, with cardType left at its
			// default. It is created before open(), so the same object is also returned after a
			// logged exception.
			return reminder;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return reminder;
	}

	public MemberTxRule findReminderInfo(String typeId) {
		Cursor cursor = null;
		String sql = selectReminderSql + " REMINDER.typeId LIKE ?";
		SQLiteDatabase db = null;
		MemberTxRule reminder = null;
		try {
			reminder = new MemberTxRule();
			db = dbHelper.open();
			cursor = db.rawQuery(sql, new String[] { typeId + "%" });
			// This follows the same last-row-wins and no-match behaviour as findReminder, but
			// fills ruleContent.
			while (cursor.moveToNext()) {
				typeId = cursor.getString(cursor.getColumnIndex("typeId"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				reminder.ruleContent = content;
			}
			return reminder;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return reminder;
	}

}
