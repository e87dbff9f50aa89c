/*
 * Stores hotel orders in a local SQLite table and reads them all back as Hotel objects, using the
 * shared helper from AppDatabase. insertIndent maps each Hotel field to a named column through
 * ContentValues. queryIndents rebuilds each Hotel by passing the selected columns to the Hotel
 * constructor by position. Both methods open a database handle per call and close it in finally,
 * and both turn failures into a false or null result instead of an exception.
 */
package cn.com.belvirio.activity.hotel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.belvirio.activity.hotel.model.Hotel;
import cn.com.belvirio.database.AppDatabase;
import cn.com.belvirio.utils.LogUtils;

import java.util.ArrayList;

public class HotelIndentDao {

	public static final String TAG = HotelIndentDao.class.getSimpleName();
	
	public static final String TABLE_NAME = "HotelIndentForm";
	private static String COLUMN_KEY_ID = "KEY_ID";
	private static String COLUMN_ORDER_NUMBER = "HotelOrderNumber";
	private static String COLUMN_HOTEL_ID = "HotelId";
	private static String COLUMN_ORDER_DATE = "HotelOrderDate";
	private static String COLUMN_CHINESE_NAME = "HotelChineseName";
	private static String COLUMN_STAR = "HotelStar";
	private static String COLUMN_ROOM_TYPE = "HotelRoomType";
	private static String COLUMN_CHECK_IN_DATE = "HotelInData";
	private static String COLUMN_LEAVE_DATE = "HotelLeaveDate";
	private static String COLUMN_BOOK_PRICE = "HotelBookPrice";
	private static String COLUMN_STATUS = "HotelIndentStatic";
	private static String COLUMN_CITY_NAME = "hotelCityName"; // 城市名字


	/**
	 * Column order here differs from the select in queryIndents, which does no harm because the
	 * select names each column; KEY_ID is never read back.
	 */
	public static final String CREATE_TABLE_SQL = " create table " + TABLE_NAME + " (" 
			+ COLUMN_KEY_ID + " INTEGER primary key autoincrement, " 
			+ COLUMN_HOTEL_ID + " VARCHAR(2000), " 
			+ COLUMN_STAR + " VARCHAR(2000), " 
			+ COLUMN_ROOM_TYPE + " VARCHAR(2000), " 
			+ COLUMN_CHECK_IN_DATE + " VARCHAR(2000), " 
			+ COLUMN_LEAVE_DATE + " VARCHAR(2000), " 
			+ COLUMN_BOOK_PRICE + " VARCHAR(2000), " 
			+ COLUMN_ORDER_NUMBER + " VARCHAR(2000), " 
			+ COLUMN_ORDER_DATE + " VARCHAR(2000), "
			+ COLUMN_CHINESE_NAME + " VARCHAR(2000), "
			+ COLUMN_CITY_NAME + " VARCHAR(2000), "
			+ COLUMN_STATUS + " VARCHAR(2000)  )";

	/**
	 * Filled once by the constructor and used by both methods to open a fresh handle.
	 */
	AppDatabase.DbOpenHelper dbHelper = null;

	/**
	 * 构造函数，参数需要传递一个Context 上下文，用于获取SQLiteOpenHelper构造SQLiteDatabase
	 */
	public HotelIndentDao(Context context) {
		dbHelper = AppDatabase.getHelper(context);
	}

	/**
	 * 保存酒店订单到数据表
	 */
	public boolean insertIndent(Hotel order) {
		// Opened outside the try, so an exception while opening propagates to the caller; a handle
		// that is not open skips the insert and returns false.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			try {
				ContentValues cv = new ContentValues();
				cv.put(COLUMN_HOTEL_ID, order.hotelId);
				cv.put(COLUMN_ORDER_NUMBER, order.orderId);
				cv.put(COLUMN_ORDER_DATE, order.orderTime);
				cv.put(COLUMN_CHINESE_NAME, order.hotelName);
				cv.put(COLUMN_STAR, order.starLevel);
				cv.put(COLUMN_ROOM_TYPE, order.roomType);
				cv.put(COLUMN_CHECK_IN_DATE, order.innerDate);
				cv.put(COLUMN_LEAVE_DATE, order.leaveDate);
				cv.put(COLUMN_BOOK_PRICE, order.totalPrice);
				cv.put(COLUMN_STATUS, order.orderStatus);
				// Every column except KEY_ID is set, leaving KEY_ID to autoincrement.
				cv.put(COLUMN_CITY_NAME, order.cityName);
				// true means the insert returned a valid row id.
				return db.insert(TABLE_NAME, null, cv) != -1;
			} catch (Exception e) {
				LogUtils.log(TAG, new Object[] { "sql 异常" });
				e.printStackTrace();
				return false;
			} finally {
				// The close has its own try, so an error while closing is swallowed and cannot
				// replace the return value already chosen.
				try {
					if (db != null) {
						db.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		return false;
	}

	/**
	 * 查询本地所有订单
	 * 
	 * @return ArrayList<Hotel>
	 */
	public ArrayList<Hotel> queryIndents() {
		// The select order fixes the constructor arguments below: index 0 is HotelId, 1
		// HotelOrderNumber, and so on through 10 hotelCityName; reordering one side without the
		// other silently swaps fields.
		String sql = " select " + COLUMN_HOTEL_ID + "," + COLUMN_ORDER_NUMBER + "," + COLUMN_ORDER_DATE + "," + COLUMN_CHINESE_NAME + "," + COLUMN_STAR + "," + COLUMN_ROOM_TYPE + "," + COLUMN_CHECK_IN_DATE + ","
				+ COLUMN_LEAVE_DATE + "," + COLUMN_BOOK_PRICE + "," + COLUMN_STATUS + "," + COLUMN_CITY_NAME +" from " + TABLE_NAME;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			ArrayList<Hotel> list = new ArrayList<Hotel>();
			while (cursor.moveToNext()) {
				// Every column is read as a string, whatever type the Hotel field holds, and
				// passed in the select's order.
				Hotel order = new Hotel(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
						cursor.getString(8), cursor.getString(9),cursor.getString(10));
				list.add(order);
			}
			// There is no ORDER BY, so row order is whatever SQLite returns; an empty table gives
			// an empty list.
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			// Null means the query failed, as distinct from the empty list returned for an empty
			// table.
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
	}
}
