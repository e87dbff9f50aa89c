/*
 * Keeps each member's saved hotels in one SQLite table, and every query, insert and delete is
 * scoped by BaseActivity.getMemberNo(). Each method takes a database from the helper set in the
 * constructor and runs its statement. It then closes the cursor and the database in finally, so
 * nothing stays open between calls. getOftenHotels goes through queryHotels, which reads rows by
 * column position, so the column order in CREATE_TABLE_SQL must stay in step with it.
 */
package cn.com.belvirio.activity.hotel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.hotel.model.HotelCondition;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

public class OftenHotelDao {
	private static String COLUMN_ID = "OFTENHOTELID";
	private static String COLUMN_CITY_ID = "CITYID";
	private static String COLUMN_CITY_NAME = "CITYNAME";
	private static String COLUMN_HOTEL_ID = "HOTELID";
	private static String COLUMN_HOTEL_NAME = "HOTELNAME";
	private static String COLUMN_BUSINESS_CIRCLE_NAME = "BUSSINESSCIRCLENAME";
	private static String COLUMN_LOW_PRICE = "LOWPRICE";
	private static String COLUMN_STAR_LEVEL = "STARLEV";
	private static String COLUMN_STAR_NAME = "STARNAME";
	private static String COLUMN_ADDRESS = "ADDRESS";
	public static String COLUMN_MEMBER_NO = "member_no";
	public static final String OFTEN_HOTEL_TABLE = "oftenhotel";
	/**
	 * Column order fixes the positions queryHotels reads: OFTENHOTELID at 0, the nine hotel
	 * columns at 1 to 9, and member_no last at 10. No unique constraint exists, so adding the same
	 * hotel twice makes two rows.
	 */
	public static final String CREATE_TABLE_SQL = "create table  "
			+ OFTEN_HOTEL_TABLE + " (" + COLUMN_ID
			+ " INTEGER primary key autoincrement, " + COLUMN_CITY_ID
			+ " VARCHAR(2000)," + COLUMN_CITY_NAME + " VARCHAR(2000),"
			+ COLUMN_HOTEL_ID + " VARCHAR(2000),\t" + COLUMN_HOTEL_NAME
			+ " VARCHAR(2000), " + COLUMN_BUSINESS_CIRCLE_NAME
			+ " VARCHAR(2000), " + COLUMN_LOW_PRICE + " VARCHAR(2000),"
			+ COLUMN_STAR_LEVEL + " INTEGER," + COLUMN_STAR_NAME
			+ " VARCHAR(2000), " + COLUMN_ADDRESS + " VARCHAR(2000), "
			+ COLUMN_MEMBER_NO + " VARCHAR(2000))";


	/**
	 * Shared helper from AppDatabase; each method takes a fresh readable or writable database from
	 * it.
	 */
	AppDatabase.DbOpenHelper dbManager = null;
	
	public OftenHotelDao(Context context){
		dbManager = AppDatabase.getHelper(context);
	}
	
	// 查看酒店是否已添加
	public boolean hasHotel(String id){
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbManager.getReadableDatabase();
			// Both values are bound as text, so a null id is sent as the string "null" rather than
			// SQL NULL.
			cursor = db.rawQuery("select hotelId from oftenhotel where " + COLUMN_MEMBER_NO + "=? and "
					+ COLUMN_HOTEL_ID + " = ?",
					new String[] { String.valueOf(BaseActivity.getMemberNo()), String.valueOf(id) });
			if (cursor.moveToNext()) {
				return true;
			}
			return false;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
	}
	
	// 获取常用酒店
	public  ArrayList<HotelCondition> getOftenHotels(){
		// queryHotels takes no bind arguments, so sqlEscapeString quotes the member number: member
		// 123 becomes member_no='123'.
		return queryHotels("select * from oftenhotel where " + COLUMN_MEMBER_NO + "="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(BaseActivity.getMemberNo())));
	}
	
	// 添加常用酒店
	public boolean addHotel(HotelCondition hotel){
		String sql = null;
		SQLiteDatabase db = null;
		try {
			db = dbManager.getWritableDatabase();
			sql = "insert into oftenhotel ("+COLUMN_CITY_ID+","+COLUMN_CITY_NAME+","+COLUMN_HOTEL_ID+
					","+COLUMN_HOTEL_NAME+","+COLUMN_BUSINESS_CIRCLE_NAME+","
					+COLUMN_LOW_PRICE+ ","+COLUMN_STAR_LEVEL+","+COLUMN_STAR_NAME+","+COLUMN_ADDRESS+","+COLUMN_MEMBER_NO+") values(?,?,?,?,?,?,?,?,?,?)";
					
			// starLevel goes in as text and relies on the INTEGER column's affinity to become a
			// number; member_no comes from the current member, not from the hotel.
			db.execSQL(sql, new Object[] { String.valueOf(hotel.cityId), String.valueOf(hotel.cityName),
					String.valueOf(hotel.hotelId), String.valueOf(hotel.hotelName),
					String.valueOf(hotel.businessCircleName), String.valueOf(hotel.lowPrice),
					String.valueOf(hotel.starLevel), String.valueOf(hotel.starName),
					String.valueOf(hotel.address), String.valueOf(BaseActivity.getMemberNo()) });
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (db != null)
				db.close();
		}
		return true;
	}
	
	
	
	/**
	 * Removes every row with this hotel id for the current member, duplicates included. The
	 * literal hotelId matches HOTELID because SQLite column names ignore case. Returns true even
	 * when no row matched.
	 */
	public boolean deleteHotel(String hotelId){
		SQLiteDatabase db = null;
		try {
			db = dbManager.getWritableDatabase();
			// Rows are matched by hotelId within the current member's rows.
			db.execSQL("delete from oftenhotel where hotelId=? and " + COLUMN_MEMBER_NO + "=?",
					new Object[] { String.valueOf(hotelId), String.valueOf(BaseActivity.getMemberNo()) });
		} catch (SQLiteException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (db != null)
				db.close();
		}
		return true;
	}
	
	/**
	 * Deletes by hotel id within the current member's rows, all in one transaction. An empty list commits without
	 * deleting anything.
	 */
	public boolean deleteHotels(ArrayList<HotelCondition> hotels){
		SQLiteDatabase db = null;
		try {
			db = dbManager.getWritableDatabase();
			// If any delete throws, setTransactionSuccessful is skipped and endTransaction in
			// finally rolls back every delete made in this call.
			db.beginTransaction();
			for (HotelCondition hotel : hotels) {
				db.execSQL("delete from oftenhotel where " + COLUMN_HOTEL_ID + "=? and " + COLUMN_MEMBER_NO + "=?",
						new Object[] { String.valueOf(hotel.hotelId), String.valueOf(BaseActivity.getMemberNo()) });
			}
			db.setTransactionSuccessful();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (db != null) {
				// endTransaction must run before close so the transaction opened above is ended.
				db.endTransaction();
				db.close();
			}
		}

		return true;
	}
	
	//查询酒店
	public ArrayList<HotelCondition> queryHotels(String sql){
		SQLiteDatabase db = null;
		Cursor cursor = null;
		// Never null: on any exception the rows read so far are returned, possibly none.
		ArrayList<HotelCondition> rcitys = new ArrayList<HotelCondition>();
		try {
			db = dbManager.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				// Reads columns 1 to 9 by position, skipping the id at 0 and member_no at 10;
				// column 7, STARLEV, is read as an int.
				rcitys.add(new HotelCondition(cursor.getString(1),
							cursor.getString(2), cursor.getString(3),
							cursor.getString(4), cursor.getString(5),
							cursor.getString(6),cursor.getInt(7),cursor.getString(8),cursor.getString(9)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		
		return rcitys;
	}
}
