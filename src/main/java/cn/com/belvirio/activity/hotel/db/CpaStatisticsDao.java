/*
 * Records CPA statistic events as rows in a local SQLite table, reads them back and deletes them
 * all, through the shared helper from AppDatabase. Each operation gets its own database handle
 * from that helper and closes it before returning, so no connection is kept between calls.
 * Failures are caught and reported through the ResultStatus success flag or, for the query, a null
 * list, instead of being thrown.
 */
package cn.com.belvirio.activity.hotel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.common.model.ResultStatus;
import cn.com.belvirio.activity.hotel.model.CpaStatistic;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

public class CpaStatisticsDao {

	/**
	 * The create, insert, delete and select statements below all build on this one constant, so
	 * they stay in step.
	 */
	public static final String TABLE_NAME = "cpaatatisticse";
	
	public static String COLUMN_ID = "id";
	public static String COLUMN_CODE = "code";
	public static String COLUMN_OP_TIME = "opTime";
	public static String COLUMN_DEVICE_UUID = "deviceUuid";
	public static String COLUMN_DEVICE_TYPE = "deviceType";
	public static String COLUMN_CHANNEL_ID = "channelId";
	public static String COLUMN_APP_ID = "appId";
	public static String COLUMN_ARRIVED_AIRPORT = "arraivedAriprot";
	public static String COLUMN_OBLIGATE1 = "obligate1";  // 预留字段1
	public static String COLUMN_OBLIGATE2 = "obligate2";  // 预留字段2
	public static String COLUMN_OBLIGATE3 = "obligate3";  // 预留字段3
	public static String COLUMN_OBLIGATE4 = "obligate4";  // 预留字段4
	
	/**
	 * 统计表建表语句
	 */
	public static final String CREATE_TABLE_SQL = " create table " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER primary key autoincrement, " + COLUMN_CODE + " VARCHAR(2000),\t" + COLUMN_OP_TIME
			+ " VARCHAR(2000),\t" + COLUMN_DEVICE_UUID + " VARCHAR(2000),\t" + COLUMN_DEVICE_TYPE + " VARCHAR(2000),\t" + COLUMN_CHANNEL_ID + " VARCHAR(2000),\t" + COLUMN_APP_ID
			+ " VARCHAR(2000),\t" + COLUMN_ARRIVED_AIRPORT + " VARCHAR(2000)," + COLUMN_OBLIGATE1 + " VARCHAR(2000)," + COLUMN_OBLIGATE2 + " VARCHAR(2000)," + COLUMN_OBLIGATE3 + " VARCHAR(2000),"
			+ COLUMN_OBLIGATE4 + " VARCHAR(2000) )";
	
	/**
	 * Set once in the constructor; every method asks it for a fresh database handle.
	 */
	AppDatabase.DbOpenHelper dbHelper = null;
	
	public CpaStatisticsDao(Context context) {
		dbHelper = AppDatabase.getHelper(context);
	}
	
	/**
	 * 统计行为
	 */
	public ResultStatus saveStatistic(CpaStatistic statistic) {
		ResultStatus result = new ResultStatus();
		// The eleven placeholders bind, in order, the eleven fields passed below; id is left out
		// so SQLite assigns the next autoincrement value.
		final String sql = "insert into " + TABLE_NAME + " (" + COLUMN_CODE + "," + COLUMN_OP_TIME + "," + COLUMN_DEVICE_UUID + "," + COLUMN_DEVICE_TYPE + "," + COLUMN_CHANNEL_ID + "," + COLUMN_APP_ID + ","
				+ COLUMN_ARRIVED_AIRPORT + "," + COLUMN_OBLIGATE1 + "," + COLUMN_OBLIGATE2 + "," + COLUMN_OBLIGATE3 + "," + COLUMN_OBLIGATE4 + ") values(?,?,?,?,?,?,?,?,?,?,?)";
		// Opened before the try, so an exception while opening reaches the caller instead of
		// becoming success = false.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(sql, new String[] { statistic.code, statistic.opTime, statistic.deviceUuid, statistic.deviceType, statistic.channelId, statistic.appId, statistic.arrivedAirport, statistic.obligate1, statistic.obligate2, statistic.obligate3, statistic.obligate4 });
			result.success = true;
		} catch (SQLiteException e) {
			result.success = false;
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}
	

	/**
	 * 清空统计行为
	 */
	public ResultStatus clearStatistics() {
		ResultStatus result = new ResultStatus();
		final String sql = "delete from " + TABLE_NAME;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// The delete runs inside a transaction; endTransaction in the finally block commits
			// only if setTransactionSuccessful was reached, otherwise it rolls back and the rows
			// stay.
			db.beginTransaction();
			db.execSQL(sql);
			db.setTransactionSuccessful();
			result.success = true;
		} catch (SQLiteException e) {
			result.success = false;
			e.printStackTrace();
		} finally {
			// db is still null if opening failed, and then there is no transaction to end.
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
		return result;
	}
	
	/**
	 * 查询统计信息
	 */
	public ArrayList<CpaStatistic> queryStatistics() {
		// Ascending id gives insertion order because ids come from autoincrement; id is selected
		// at index 0 but never copied into the result.
		String sql = "select " + COLUMN_ID + "," + COLUMN_CODE + "," + COLUMN_OP_TIME + " from " + TABLE_NAME + " ORDER BY id asc";
		ArrayList<CpaStatistic> result = new ArrayList<CpaStatistic>();
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				CpaStatistic statistic = new CpaStatistic();
				// Only code and opTime are filled from the row; the other fields keep whatever a
				// new CpaStatistic starts with.
				statistic.code = cursor.getString(1);
				statistic.opTime = cursor.getString(2);
				result.add(statistic);
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null, while an empty table returns an empty list, so callers
			// must handle both.
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
	}
}
