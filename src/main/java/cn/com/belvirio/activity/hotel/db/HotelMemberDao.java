/*
 * Reads membership rules and authority rules for a hotel from a database opened through
 * SysDatabaseCopier, mapping each row into a RightsItem. Both queries finish their fixed SQL
 * prefix with a LIKE condition on hotel_code, so any code that starts with the given id matches.
 * Each call opens the database, reads every row and closes the cursor and the database in finally.
 * An exception is printed, and the rows read before it are still returned.
 */
package cn.com.belvirio.activity.hotel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.belvirio.activity.hotel.model.RightsItem;
import cn.com.belvirio.database.SysDatabaseCopier;

import java.util.ArrayList;

public class HotelMemberDao {
	
	SysDatabaseCopier dbHelper = null;
	
	/**
	 * Ends in WHERE so each query can append its own condition. The aliases must match the names
	 * passed to getColumnIndex below, hotel_mane included, or that lookup fails for the column.
	 */
	String memberSql = "SELECT MEMBER.member_rank member_rank, MEMBER.member_discount member_discount, "
		 + "MEMBER.member_integral member_integral, MEMBER.member_id member_id, MEMBER.hotel_code hotel_code , MEMBER.hotel_mane hotel_mane " + "FROM HOTEL_MEMBER MEMBER WHERE";

	/**
	 * Same layout as memberSql but reads HOTEL_AUTHORITY, and here the name column and its alias
	 * are spelled hotel_mame, matching the lookup in queryAuthorities.
	 */
	String authoritySql = "SELECT MEMBER.room_rate room_rate, MEMBER.member_integral member_integral, "
		 + "MEMBER.member_privilege member_privilege, MEMBER.member_id member_id, MEMBER.member_lv member_lv, MEMBER.hotel_code hotel_code , MEMBER.hotel_mame hotel_mame " + "FROM HOTEL_AUTHORITY MEMBER WHERE";

	public HotelMemberDao(Context context) {
		dbHelper = new SysDatabaseCopier(context);
	}

	public ArrayList<RightsItem> queryMembers(String hotelId){
		String sql = memberSql  + " MEMBER.hotel_code LIKE ?";
		Cursor cursor = null;
		SQLiteDatabase db = null;
		ArrayList<RightsItem> data = null;
		try {
			data = new ArrayList<RightsItem>();
			db = dbHelper.open();
			// The pattern is hotelId followed by %, so "10" matches codes "10", "101" and "1023";
			// a null id becomes the pattern "null%".
			cursor = db.rawQuery(sql, new String[] { hotelId + "%" });
			while (cursor.moveToNext()) {
				String memberRank = cursor.getString(cursor.getColumnIndex("member_rank"));
				String memberDiscount = cursor.getString(cursor.getColumnIndex("member_discount"));
				String memberIntegral = cursor.getString(cursor.getColumnIndex("member_integral"));
				String memeberId = cursor.getString(cursor.getColumnIndex("member_id"));
				String hotelId2 = cursor.getString(cursor.getColumnIndex("hotel_code"));
				String hotelName = cursor.getString(cursor.getColumnIndex("hotel_mane"));
				// Member rows leave the seventh RightsItem slot as "".
				RightsItem b = new RightsItem(memberRank, memberDiscount, memberIntegral, memeberId, hotelId2, hotelName, "");
				data.add(b);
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
		return data;
	}
	
	public ArrayList<RightsItem> queryAuthorities(String hotelId){
		String sql = authoritySql  + " MEMBER.hotel_code LIKE ?";
		Cursor cursor = null;
		SQLiteDatabase db = null;
		ArrayList<RightsItem> data = null;
		try {
			data = new ArrayList<RightsItem>();
			db = dbHelper.open();
			cursor = db.rawQuery(sql, new String[] { hotelId + "%" });
			while (cursor.moveToNext()) {
				String memberLv = cursor.getString(cursor.getColumnIndex("member_lv"));
				String roomRate = cursor.getString(cursor.getColumnIndex("room_rate"));
				String memberIntegral = cursor.getString(cursor.getColumnIndex("member_integral"));
				String memeberId = cursor.getString(cursor.getColumnIndex("member_id"));
				String hotelId2 = cursor.getString(cursor.getColumnIndex("hotel_code"));
				String hotelName = cursor.getString(cursor.getColumnIndex("hotel_mame"));
				String memberPrivilege = cursor.getString(cursor.getColumnIndex("member_privilege"));
				
				// Fills the same seven RightsItem slots as queryMembers: level where that query
				// puts rank, room rate where it puts discount, and the privilege text in the last
				// slot, which member rows leave empty.
				RightsItem b = new RightsItem(memberLv, roomRate, memberIntegral, memeberId, hotelId2, hotelName, memberPrivilege);
				data.add(b);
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
		// The list is created before the database opens, so it is never null, only empty or partly
		// filled.
		return data;
		
		
		
	}
	
	
}
