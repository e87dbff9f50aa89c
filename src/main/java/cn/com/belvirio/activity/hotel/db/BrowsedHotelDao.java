/*
 * Keeps a capped history of the last 30 hotels browsed, stored in the SQLite table browsed_hotel
 * and carried in OrderInfo objects. insert() first calls getCountAndFirstId() on its own
 * short-lived handle, then reopens the database; once the cap is reached, it deletes the oldest
 * row and adds the new one in a single transaction. findAll() reads the history back newest first
 * by ID, and deleteById() removes one entry or, given -1, all of them. Every method opens and
 * closes its own handle from the shared AppDatabase helper.
 */
package cn.com.belvirio.activity.hotel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.common.model.OrderInfo;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

public class BrowsedHotelDao {
	
	public static final String TABLE_NAME = "browsed_hotel";
	
	public static String ID_COLUMN = "ID";
	private static String CITY_ID_COLUMN = "CITYID";
	private static String CITY_NAME_COLUMN = "CITYNAME";
	private static String HOTEL_ID_COLUMN = "HOTELID";
	private static String HOTEL_NAME_COLUMN = "HOTELNAME";
    private static String BUSINESS_CIRCLE_NAME_COLUMN = "BUSSINESSCIRCLENAME";
	private static String LOW_PRICE_COLUMN = "LOWPRICE";
	private static String STAR_LEVEL_COLUMN = "STARLEV";
	private static String STAR_NAME_COLUMN = "STARNAME";
	private static String ADDRESS_COLUMN = "ADDRESS";
	private static String INNER_DATE_COLUMN = "INNERDATE";
	private static String LEAVE_DATE_COLUMN = "LEAVEDATE";
	private static String BROWSE_DATE_COLUMN = "BROWSEDATE";
	
	/**
	 * Of these columns, only ID, HOTELNAME, INNERDATE, LEAVEDATE, BROWSEDATE and LOWPRICE are
	 * written or read by the methods below.
	 */
	public static final String CREATE_TABLE_SQL =
			"create table  "+TABLE_NAME+" (" +
					ID_COLUMN+" INTEGER primary key autoincrement, "+ 
					CITY_ID_COLUMN+" VARCHAR(2000),"+
					CITY_NAME_COLUMN + " VARCHAR(2000)," +
					HOTEL_ID_COLUMN + " VARCHAR(2000),\t"+
					HOTEL_NAME_COLUMN + " VARCHAR(2000), "+
                    BUSINESS_CIRCLE_NAME_COLUMN + " VARCHAR(2000), "+
					LOW_PRICE_COLUMN+" VARCHAR(2000),"+
					STAR_LEVEL_COLUMN+" INTEGER,"+
					STAR_NAME_COLUMN+" VARCHAR(2000), "+
					ADDRESS_COLUMN+" VARCHAR(2000)," +
					INNER_DATE_COLUMN+" VARCHAR(2000),"+
					LEAVE_DATE_COLUMN+" VARCHAR(2000),"+
					BROWSE_DATE_COLUMN+" VARCHAR(2000)"+
					")";
	
	AppDatabase.DbOpenHelper dbHelper = null;
	
	public BrowsedHotelDao(Context context) {
		dbHelper = AppDatabase.getHelper(context);
	}
	
	/**
	 * 添加浏览过的酒店
	 */
	public void insert(OrderInfo info) {
		String sql = "insert into "+TABLE_NAME+" ("+
				HOTEL_NAME_COLUMN+","+
				INNER_DATE_COLUMN+","+
				LEAVE_DATE_COLUMN+","+
				BROWSE_DATE_COLUMN+","+
				LOW_PRICE_COLUMN+
				") values(?,?,?,?,?)";
		SQLiteDatabase db = null;
		try {
			// Counted before the writable handle is opened; if the count query fails it returns
			// {0, 0} and the insert goes ahead without trimming. Example: rows with IDs 5 to 34
			// give count 30 and firstId 5, so row 5 is deleted and the new row takes ID 35.
			int[] arr = getCountAndFirstId();
			int count = arr[0];
			int firstId = arr[1];
			db = dbHelper.getWritableDatabase();
			// At 30 rows or more, the oldest row (lowest ID) is deleted in the same transaction as
			// the insert, so the size stays at 30. A count above 30 is held at its current size.
			if(count >= 30){
				db.beginTransaction();
				String delSql = "delete from "+TABLE_NAME+" where "+ID_COLUMN+" = "+firstId;
				db.execSQL(delSql);
			}
			// Bound in the order of the column list: phone, startDate, endDate, orderNo and remark
			// go into HOTELNAME, INNERDATE, LEAVEDATE, BROWSEDATE and LOWPRICE.
			db.execSQL(sql, new String[]{
					info.phone,
					info.startDate,
					info.endDate,
					info.orderNo,
					info.remark
			});
			// Commits only when a transaction was begun above; with fewer than 30 rows the insert
			// runs in autocommit.
			if(count >= 30){
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				// A transaction is still open here only when the delete or insert threw after
				// beginTransaction; ending it without setTransactionSuccessful rolls back both
				// statements.
				if (db.inTransaction()) {
					db.endTransaction();
				}
				db.close();
			}
		}
	}

	/**
	 * 获得数据库中浏览酒店的条数以及第一条的ID
	 */
	private int[] getCountAndFirstId() {
		// Reads every ID in ascending order just to get the row count and the smallest ID; an
		// empty table gives {0, 0}.
		Cursor cursor = null;
		String sql = "select " + ID_COLUMN + " from " + TABLE_NAME
				+ " order by "+ ID_COLUMN + " asc";
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			int count = cursor.getCount();
			int firstId = 0;
			if(cursor.moveToNext()){
				firstId = cursor.getInt(0);
			}
			return new int[]{count,firstId};
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return new int[2];
	}

	/**
	 * 删除浏览过的酒店，id 为 -1 时全部删除
	 */
	public boolean deleteById(int id) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			String sql = "delete from " + TABLE_NAME;
			// -1 drops the where clause and empties the table; any other id deletes at most that
			// one row, and true is returned whether or not the row existed.
			if(id != -1){
				sql += " where "+ID_COLUMN+" = "+id;
				
			}
			db.execSQL(sql);
		} catch (SQLiteException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return true;
	}

	/**
	 * 查询浏览过的酒店
	 */
	public ArrayList<OrderInfo> findAll() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		// The select order matches the argument order of the six-argument OrderInfo constructor
		// below, newest ID first; an SQLiteException yields null rather than an empty list.
		String sql = "select "+ID_COLUMN+","+HOTEL_NAME_COLUMN +
					","+INNER_DATE_COLUMN+","+LEAVE_DATE_COLUMN+","+
					BROWSE_DATE_COLUMN+","+LOW_PRICE_COLUMN+" from " + TABLE_NAME
				+ " order by "+ID_COLUMN+" desc";
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			ArrayList<OrderInfo> result = new ArrayList<OrderInfo>();
			while (cursor.moveToNext()) {
				OrderInfo info = new OrderInfo(cursor.getInt(0), cursor.getString(1),
						cursor.getString(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5));
				result.add(info);
			}
			return result;
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return null;
	}

}
