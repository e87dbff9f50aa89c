/*
 * Defines the schema of a CPA statistics table held in the shared AppDatabase, and reads its rows
 * back as CpaRecord objects. The helper comes from AppDatabase.getHelper, and loadRecords opens a
 * readable database, queries it, and closes everything in finally.
 */
package cn.com.belvirio.activity.my12580.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import cn.com.belvirio.activity.common.model.CpaRecord;
import cn.com.belvirio.database.AppDatabase;

public class CpaStatisticsDao {
	public static final String TABLE_NAME = "cpaatatisticse";
	public static String columnId = "id";
	public static String columnCode = "code";
	public static String columnOpTime = "opTime";
	public static String columnDeviceUuid = "deviceUuid";
	public static String columnDeviceType = "deviceType";
	public static String columnChannelId = "channelId";
	public static String columnAppId = "appId";
	public static String columnArrivedAriprot = "arraivedAriprot";
	public static String columnObligate1 = "obligate1";
	public static String columnObligate2 = "obligate2";
	public static String columnObligate3 = "obligate3";
	public static String columnObligate4 = "obligate4";

	/**
	 * Apart from the autoincrement id, every column is VARCHAR(2000), so opTime is stored and
	 * returned as text.
	 */
	public static final String createTableSql = " create table " + TABLE_NAME + " (" + columnId + " INTEGER primary key autoincrement, " + columnCode + " VARCHAR(2000),	" + columnOpTime
			+ " VARCHAR(2000),	" + columnDeviceUuid + " VARCHAR(2000),	" + columnDeviceType + " VARCHAR(2000),	" + columnChannelId + " VARCHAR(2000),	" + columnAppId
			+ " VARCHAR(2000),	" + columnArrivedAriprot + " VARCHAR(2000)," + columnObligate1 + " VARCHAR(2000)," + columnObligate2 + " VARCHAR(2000)," + columnObligate3 + " VARCHAR(2000),"
			+ columnObligate4 + " VARCHAR(2000) )";

	AppDatabase.DbOpenHelper dbHelper = null;

	public CpaStatisticsDao(Context context) {
		// The helper is fetched from AppDatabase rather than built here, so this table lives in
		// the same database as others using that helper.
		dbHelper = AppDatabase.getHelper(context);
	}

	public ArrayList<CpaRecord> loadRecords() {
		Cursor cursor = null;
		// Sorting by the autoincrement id returns rows in insertion order.
		String sql = "select " + columnId + "," + columnCode + "," + columnOpTime + " from " + TABLE_NAME + " ORDER BY id asc";
		ArrayList<CpaRecord> cpaRecords = new ArrayList<CpaRecord>();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				// Column 0 (id) is not copied into the record; only code and opTime are filled.
				CpaRecord record = new CpaRecord();
				record.code = cursor.getString(1);
				record.opTime = cursor.getString(2);
				cpaRecords.add(record);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null rather than a list, so callers must tell null (error) apart
			// from an empty list (no rows).
			return null;
		} finally {
			// The null checks cover a failure inside getReadableDatabase or rawQuery before cursor
			// or db were assigned.
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return cpaRecords;
	}

}
