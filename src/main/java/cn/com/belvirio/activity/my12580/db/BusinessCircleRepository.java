/*
 * Holds the table schema for business circles and reads id/name rows from a database helper into a
 * list of key-value pairs. createTableSql describes the table, and selectCirclesSql gives a
 * distinct id and Chinese-name query over it. queryCircles runs whatever SQL it is given and
 * closes the cursor and database afterwards.
 */
package cn.com.belvirio.activity.my12580.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.com.belvirio.activity.common.model.KeyValuePair;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

public class BusinessCircleRepository {

	private static String columnId = "ID";
	private static String columnBusinessCircleId = "BUSINESSCIRCLEID";
	private static String columnAreaId = "AREAID";
	private static String columnBusinessCircleChnName = "BUSINESSCIRCLECHNNAME";
	private static String columnCreateDateTime = "CREATEDATETIME";
	private static String columnCreateUserId = "CREATEUSERID";
	private static String columnModifyDateTime = "MODIFYDATETIME";
	private static String columnModifyUserId = "MODIFYUSERID";
	private static String columnDeleteFlag = "DELETEFLAG";
	private static String columnBusinessCircleEngName = "BUSINESSCIRCLEENGNAME";
	private static String columnCircleLevel = "CIRCLELEVEL";
	public static final String businessCircleTable = "businesscircle";
	/**
	 * ID is an autoincrement primary key and the other columns are INTEGER or VARCHAR(2000). The
	 * tab characters inside the string are only whitespace to SQLite.
	 */
	public static final String createTableSql = "create table  "
			+ businessCircleTable + " (" + columnId
			+ " INTEGER primary key autoincrement, " + columnBusinessCircleId
			+ " INTEGER," + columnAreaId + " INTEGER,"
			+ columnBusinessCircleChnName + " VARCHAR(2000)," + "	"
			+ columnCreateDateTime + " VARCHAR(2000)," + "	"
			+ columnCreateUserId + " VARCHAR(2000)," + "	"
			+ columnModifyDateTime + " VARCHAR(2000)," + "	"
			+ columnModifyUserId + " VARCHAR(2000)," + "	" + columnDeleteFlag
			+ " INTEGER," + "	" + columnBusinessCircleEngName + " VARCHAR(2000)," + "	"
			+ columnCircleLevel + " INTEGER )";
	AppDatabase.DbOpenHelper dbHelper = null;

	/**
	 * DISTINCT applies to the pair, so one circle id stored with two different Chinese names comes
	 * back as two rows.
	 */
	String selectCirclesSql = "select distinct " + columnBusinessCircleId + ","
			+ columnBusinessCircleChnName + " from " + businessCircleTable;

	/**
	 * Any exception is printed and swallowed, so the caller gets the pairs added before the
	 * failure, or an empty list, and never an exception.
	 */
	private ArrayList<KeyValuePair> queryCircles(String sql) {
		Cursor cursor = null;
		ArrayList<KeyValuePair> Circles = new ArrayList<KeyValuePair>();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				String id = cursor.getString(1);
				// Rows whose second column is null or empty are skipped.
				if (!TextUtils.isEmpty(id) && !Circles.contains(id)) {
					String name = cursor.getString(1);
					// The key comes from column 0 and the value from column 1, which with
					// selectCirclesSql means circle id and Chinese name.
					Circles.add(new KeyValuePair(cursor.getString(0), name));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Each call closes the database it opened, so every query reopens it through the
			// helper.
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return Circles;
	}

}
