/*
 * Keeps a browsing history of flights in the browsed_flight table of the shared app database,
 * capped at 30 rows. insert first calls getCountAndFirstId for the row count and smallest ID. When
 * the table holds exactly 30 rows, insert deletes that oldest row and adds the new one in one
 * transaction. queryAll rebuilds FlightItem objects newest first.
 */
package cn.com.belvirio.activity.fight.airport;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.FlightItem;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

public class BrowsedFlightDao {

	public static final String TABLE_NAME = "browsed_flight";

	public static String COLUMN_ID = "ID";
	public static String COLUMN_HKGS_CODE = "HKGSCODE";
	public static String COLUMN_HBH = "HBH";
	public static String COLUMN_QFRQ = "QFRQ";
	public static String COLUMN_BROWSE_DATE = "browse_date";
	public static String COLUMN_PJ = "pj";
	public static String COLUMN_LEAVE_CITY = "key_leave_city";
	public static String COLUMN_AIM_CITY = "key_aim_city";

	public static final String CREATE_TABLE_SQL = "create table  " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER primary key autoincrement, " + COLUMN_HKGS_CODE + " VARCHAR(2000),\t" + COLUMN_HBH + " VARCHAR(2000), " + COLUMN_QFRQ + " VARCHAR(2000), " + COLUMN_BROWSE_DATE + " VARCHAR(2000), " + COLUMN_PJ + " VARCHAR(2000), "
			+ COLUMN_LEAVE_CITY + " VARCHAR(2000), " + COLUMN_AIM_CITY + " VARCHAR(2000) )";

	AppDatabase.DbOpenHelper dbHelper = null;
	
	
	public BrowsedFlightDao(Context context) {

		dbHelper = AppDatabase.getHelper(context);

	}
		public void insert(FlightItem flightItem){
			
			String sql = "insert into " + TABLE_NAME + " (" + COLUMN_HKGS_CODE + "," + COLUMN_HBH + "," + COLUMN_QFRQ + "," + COLUMN_BROWSE_DATE + "," + COLUMN_PJ +"," + COLUMN_LEAVE_CITY + "," + COLUMN_AIM_CITY + ")" + " values(?,?,?,?,?,?,?)";
			
			
			SQLiteDatabase db = null;
			try {
				// The count comes through a separate handle, which getCountAndFirstId closes
				// before the writable handle below is opened.
				int[] countFirstId = getCountAndFirstId();
				int count = countFirstId[0];
				int firstId = countFirstId[1];
				
				db = dbHelper.getWritableDatabase();
				
				// 已满30条时先删除最早的一条
				if (count == 30) {
					// The transaction starts only when a row must be trimmed, so the delete and
					// the insert commit together; below 30 rows the insert runs alone.
					db.beginTransaction();
					db.execSQL("delete from " + TABLE_NAME + " where " + COLUMN_ID + " = " + firstId);
				}
				
				// Values bind in column order: flightTag goes into browse_date and the cabin price
				// goes into pj as text.
				db.execSQL(sql, new String[] { flightItem.flight.carrier, flightItem.flight.flightNumber, flightItem.flight.depDate, flightItem.flightTag,flightItem.flight.cabin.price + "",flightItem.flight.fromCityCode,flightItem.flight.toCityCode });
				
				if (count == 30) {
					db.setTransactionSuccessful();
					db.endTransaction();
				}
				
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (db != null)
					db.close();
			}
			
		}
		/***
		 * 每次浏览的时候 先查询一下TABLE_NAME 的条数
		 * @return
		 */
		private int[] getCountAndFirstId() {
			Cursor cursor = null;
			
			SQLiteDatabase db = null;
			
			// Ascending ID order puts the oldest row first, so the first row read gives the ID for
			// insert to delete; for example, IDs 5 to 34 give {30, 5}.
			String sql = "select " + COLUMN_ID + " from " + TABLE_NAME + " order by " + COLUMN_ID + " asc";
			
			try {
				db = dbHelper.getReadableDatabase();
				cursor = db.rawQuery(sql, null);
				int count = cursor.getCount();
				int firstId = 0;
				if (cursor.moveToNext()) {
					firstId = cursor.getInt(0);
				}
				return new int[] { count, firstId };
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
				if (db != null)
					db.close();
			}
			// After an SQLiteException this returns {0, 0}, the same as an empty table, so insert
			// skips trimming.
			return new int[2];
		}
		
		public boolean deleteById(int id){
			String sql = "delete from " + TABLE_NAME;
			
			SQLiteDatabase db = null;
			
			// An id of -1 drops the where clause and clears the whole table; true means only that
			// no SQLiteException was thrown, not that a row matched.
			if (id != -1) {
				sql += " where " + COLUMN_ID + " = " + id;
			}
			
			try {
				db = dbHelper.getWritableDatabase();
				db.execSQL(sql);
				return true;
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (db != null)
					db.close();
			}
			return false;
		}
		
		/***
		 * 查询全部
		 * @return
		 */
		public ArrayList<FlightItem> queryAll() {
			String HKGSCODE = "select " + COLUMN_ID + "," + COLUMN_HKGS_CODE + "," + COLUMN_HBH + "," + COLUMN_QFRQ + "," + COLUMN_BROWSE_DATE + "," + COLUMN_PJ + "," + COLUMN_LEAVE_CITY + "," + COLUMN_AIM_CITY
					+ " from " + TABLE_NAME + " order by " + COLUMN_ID + " desc";
			Cursor cursor = null;

			SQLiteDatabase db = null;
			try {
				db = dbHelper.getReadableDatabase();
				cursor = db.rawQuery(HKGSCODE, null);
				ArrayList<FlightItem> arr = new ArrayList<FlightItem>();
				while (cursor.moveToNext()) {
					FlightItem flightItem = new FlightItem();
					flightItem.seq = cursor.getInt(0);
					// Column 5 (pj, the price text) goes to the FlightInfo constructor, while
					// column 4 (browse_date) goes back to flightTag, mirroring how insert stored
					// them.
					flightItem.flight = new FlightInfo(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(5));
					flightItem.flightTag = cursor.getString(4);
					flightItem.flight.fromCityCode = cursor.getString(6);
					flightItem.flight.toCityCode = cursor.getString(7);
					arr.add(flightItem);
				}
				return arr;
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
				if (db != null)
					db.close();
			}
			// Callers get null rather than an empty list when the query fails.
			return null;
		}
}
