/*
 * Stores recipient delivery addresses in the SQLite table "address" and reads them back as Address
 * objects. Each instance takes its open helper from AppDatabase. Every query method opens a
 * database, reads through a cursor, and closes both in finally, so no connection stays open
 * between calls. Inserts are not run here: buildInsertStatement returns SQL with bound values for
 * the caller to execute.
 */
package cn.com.belvirio.activity.my12580.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.common.model.KeyValues;
import cn.com.belvirio.activity.my12580.model.Address;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

public class AddressDb {
	public static final String TABLE_NAME = "address";
	/**
	 * These names are not final, but CREATE_TABLE_SQL is built from them once at class
	 * initialisation, so reassigning one later does not change the table definition.
	 */
	public static String ID_COLUMN = "id";
	public static String RECIPIENTS_COLUMN = "RECIPIENTS";// 收件人
	public static String RECIPIENTS_TEL_COLUMN = "RECIPIENTSTEL";// 收件人电话
	public static String PROVINCE_ID_COLUMN = "PROVINCE_ID";
	public static String CITY_ID_COLUMN = "CITY_ID";
	public static String TOWN_ID_COLUMN = "TOWN_ID";
	public static String ADDRESS_COLUMN = "ADDRESS";// 收件地址
	public static String ZIPCODE_COLUMN = "ZIPCODE";// 邮政编码
	public static String MEMBER_NO_COLUMN = "member_no";
	public static String CREATE_DATE_COLUMN = "creatDate";//创建时间
	/**
	 * Every column except the autoincrement id is text, including creatDate, so sorting on it
	 * compares strings.
	 */
	public static final String CREATE_TABLE_SQL =
			" create table " + TABLE_NAME +" ("
			+ ID_COLUMN + " INTEGER primary key autoincrement, "
			+ RECIPIENTS_COLUMN + " VARCHAR(2000),\t"
			+ RECIPIENTS_TEL_COLUMN + " VARCHAR(2000),\t"
			+ PROVINCE_ID_COLUMN + " VARCHAR(2000),\t"
			+ CITY_ID_COLUMN + " VARCHAR(2000),\t"
			+ TOWN_ID_COLUMN + " VARCHAR(2000),\t"
			+ ADDRESS_COLUMN + " VARCHAR(2000),\t"
			+ ZIPCODE_COLUMN + " VARCHAR(2000),"
			+ MEMBER_NO_COLUMN + " VARCHAR(2000),"
			+ CREATE_DATE_COLUMN + " VARCHAR(2000) )";
	AppDatabase.DbOpenHelper dbHelper = null;

	public AddressDb(Context context) {
		this.dbHelper = AppDatabase.getHelper(context);
	}

	// 生成保存地址的插入语句
	public static KeyValues buildInsertStatement(Address entry) {
		KeyValues kv = new KeyValues();

		// Only five columns are filled. The id comes from autoincrement, while province, city,
		// town and creatDate stay NULL.
		kv.key = "insert into " + TABLE_NAME + " (" + RECIPIENTS_COLUMN + ","
				+ RECIPIENTS_TEL_COLUMN + "," + ADDRESS_COLUMN + ","
				+ ZIPCODE_COLUMN + "," + MEMBER_NO_COLUMN + ") values(?,?,?,?,?)";
		// The member number is read when the statement is built, not when the caller executes it.
		kv.values = new String[] { entry.recipients, entry.recipientsTel,
				entry.address, entry.zipCode, BaseActivity.getMemberNo() };

		return kv;
	}

	/**
	 * Builds the same MAX(id) query that getMaxId runs, for callers that execute it themselves.
	 */
	public static String selectMaxIdSql() {
		return "select MAX(" + ID_COLUMN + ") from " + TABLE_NAME;
	}

	public int getMaxId() {

		// Stays 0 if the query throws or returns no row.
		int id = 0;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		String query = "select max(" + ID_COLUMN + ") from " + TABLE_NAME;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db.rawQuery(query, null);
			if (cursor.moveToNext()) {
				id = cursor.getInt(0);
			}
		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				// The database is closed after every call, so each method call reopens it.
				db.close();
			}
		}

		return id;
	}

	// 显示保存地址
	public Address findByRecipients(String recipients) {
		Address address = null;
		// The lookup is limited to the current member, so equal recipient names under other
		// members are not matched.
		String query = "select " + ID_COLUMN + "," + RECIPIENTS_COLUMN + "," + RECIPIENTS_TEL_COLUMN
				+ "," + ADDRESS_COLUMN + "," + ZIPCODE_COLUMN + " from "
				+ TABLE_NAME + " where " + RECIPIENTS_COLUMN + " = ? "
				+ " and " + MEMBER_NO_COLUMN + "=?";
		// 参数按文本绑定，null 与拼接时一样成为 "null"
		String[] args = new String[] { String.valueOf(recipients),
				String.valueOf(BaseActivity.getMemberNo()) };
		
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db.rawQuery(query, args);
			// If several rows match, only the first row the cursor returns is used.
			if (cursor.moveToNext()) {
				// The columns are passed to the constructor in the same order as the select list.
				address = new Address(cursor.getString(0),	cursor.getString(1),
				cursor.getString(2),cursor.getString(3), cursor.getString(4));
			}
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
		return address;
	}

	// 读取全部地址，按创建时间倒序
	public ArrayList<Address> queryAll() {
		ArrayList<Address>address = new ArrayList<Address>();
		String query = "select " + ID_COLUMN + "," + RECIPIENTS_COLUMN + "," + RECIPIENTS_TEL_COLUMN+ 
				 "," + PROVINCE_ID_COLUMN+ "," + CITY_ID_COLUMN+ "," + TOWN_ID_COLUMN + "," + ADDRESS_COLUMN
				+ "," + ZIPCODE_COLUMN + "," + MEMBER_NO_COLUMN + "," + CREATE_DATE_COLUMN + " from " + TABLE_NAME + " ORDER BY " 
				+ CREATE_DATE_COLUMN + " desc";
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			cursor = db.rawQuery(query, null);
			while (cursor.moveToNext()) {
				Address entry = new Address();
				entry.id = cursor.getString(0);
				entry.recipients = cursor.getString(1);
				entry.recipientsTel = cursor.getString(2);
				entry.provinceId = cursor.getString(3);
				entry.cityId = cursor.getString(4);
				entry.townId = cursor.getString(5);
				entry.address = cursor.getString(6);
				entry.zipCode = cursor.getString(7);
				entry.memberNo = cursor.getString(8);
				entry.createDate = cursor.getString(9);
				address.add(entry);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failure returns null, while an empty table returns an empty list, so callers have
			// to tell the two apart. The finally block still closes the cursor and database.
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return address;
	}

}
