/*
 * Reads a member's saved hotels from the oftenhotel table and turns each row into a
 * HotelCondition. listForMember builds a query for the current member number from BaseActivity and
 * hands it to queryHotels. queryHotels opens the database through the helper taken in the
 * constructor, copies columns by position, and closes the cursor and database before returning.
 */
package cn.com.belvirio.activity.my12580.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.hotel.model.HotelCondition;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

public class OftenHotelDb {

	private static String ROW_ID = "OFTENHOTELID";
	private static String CITY_ID = "CITYID";
	private static String CITY_NAME = "CITYNAME";
	private static String HOTEL_ID = "HOTELID";
	private static String HOTEL_NAME = "HOTELNAME";
	private static String BUSINESS_CIRCLE_NAME = "BUSSINESSCIRCLENAME";
	private static String LOW_PRICE = "LOWPRICE";
	private static String STAR_LEVEL = "STARLEV";
	private static String STAR_NAME = "STARNAME";
	private static String ADDRESS = "ADDRESS";
	
	public static String MEMBER_NO = "member_no";
	
	/**
	 * STARLEV is the only INTEGER data column, so queryHotels reads it with getInt and reads every
	 * other field as text.
	 */
	public static final String CREATE_SQL = "create table  oftenhotel ("
		+ ROW_ID + " INTEGER primary key autoincrement, "
		+ CITY_ID + " VARCHAR(2000)," + CITY_NAME + " VARCHAR(2000)," + HOTEL_ID + " VARCHAR(2000),\t"
		+ HOTEL_NAME + " VARCHAR(2000), " + BUSINESS_CIRCLE_NAME + " VARCHAR(2000), "
		+ LOW_PRICE + " VARCHAR(2000)," + STAR_LEVEL + " INTEGER," + STAR_NAME + " VARCHAR(2000), " + ADDRESS + " VARCHAR(2000), "		 +MEMBER_NO + " VARCHAR(2000))";
		
	public static final String TABLE_NAME = "oftenhotel";
	AppDatabase.DbOpenHelper dbHelper = null;

	public OftenHotelDb(Context context) {
		dbHelper = AppDatabase.getHelper(context);
	}
	
	public ArrayList<HotelCondition> listForMember(){
		
		// The member number is read at call time and placed between single quotes as a literal in
		// the SQL text.
		String sql = "select * from " + TABLE_NAME + " where " + MEMBER_NO + "='" + BaseActivity.getMemberNo() + "'"; 
		
		return queryHotels(sql); 
	}
	
	public ArrayList<HotelCondition> queryHotels(String sql) {
		Cursor cursor = null;
		ArrayList<HotelCondition> conditions = new ArrayList<HotelCondition>();
		SQLiteDatabase db  = null;
		
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				// Positions follow CREATE_SQL order because the query is select *. Index 0 (row
				// id) and index 10 (member_no) are skipped, and indexes 1 to 9 go to the
				// constructor in table order.
				conditions.add(new HotelCondition(cursor.getString(1),cursor.getString(2),cursor.getString(3),
							      cursor.getString(4),cursor.getString(5),cursor.getString(6),
							      cursor.getInt(7),cursor.getString(8),cursor.getString(9)));
			}
		} catch (Exception e) {
			// Any exception is only printed, so a failing query returns the rows read so far,
			// possibly none.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			 if (db!=null) {
				 db.close();
			 }
		}
		return conditions;
	}
}
