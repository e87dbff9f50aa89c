/*
 * Looks up hotel location data, namely business zones, lines, stations, cities and hubs, from a
 * database opened through SysDatabaseCopier. Each query filters on one id bound as a parameter.
 * Every method follows the same steps: create the result list, open the database, turn each cursor
 * row into a HotelRecord, and close the cursor and database in finally. Errors are printed and
 * swallowed, so callers get a non-null list that may be empty or hold only the rows read before
 * the failure.
 */
package cn.com.belvirio.activity.hotel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.belvirio.activity.hotel.model.HotelRecord;
import cn.com.belvirio.database.SysDatabaseCopier;

import java.util.ArrayList;

public class HotelLocationDao {

	/**
	 * Created once per DAO; each query calls open on it and closes the returned database itself.
	 */
	SysDatabaseCopier dbManager;

	public HotelLocationDao(Context context) {
		dbManager = new SysDatabaseCopier(context);
	}

	/**
	 * 查询酒店对应城市的商圈
	 */
	public ArrayList<HotelRecord> queryZones(String cityId) {
		String sql = "SELECT BUSINESSCIRCLECHNNAME NAME, BUSINESSCIRCLEID ID FROM H_HOTEL_ZONE ZONE WHERE AREAID = ?";
		ArrayList<HotelRecord> list = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			list = new ArrayList<HotelRecord>();
			
			// 打开Android数据库
			db = dbManager.open();
			// String.valueOf on a null id binds the text "null" instead of SQL NULL.
			cursor = db.rawQuery(sql, new String[] { String.valueOf(cityId) });
			while (cursor.moveToNext()) {
				String zoneName = cursor.getString(cursor.getColumnIndex("NAME"));
				String zoneId = cursor.getString(cursor.getColumnIndex("ID"));
				// Zones put the id first and the name second, with an empty third argument and 0
				// last.
				list.add(new HotelRecord(zoneId, zoneName, "", 0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭Android数据库
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		return list;
	}

	/**
	 * 查询酒店对应城市的线路
	 */
	public ArrayList<HotelRecord> queryLines(String cityId) {
		// NAME+0 takes the leading number of the name, or 0 when there is none, so NAME+0=0 is 1
		// for unnumbered names and moves them after numbered ones, which sort numerically: "10
		// East", "2 West" and "Airport" come out as 2 West, 10 East, Airport. Names starting with
		// 0 land among the unnumbered ones, whose order among themselves the query leaves
		// undefined.
		String sql = "SELECT NAME NAME, ID ID FROM H_HOTEL_LINE LINE WHERE AREAID = ? order by NAME+0=0,NAME+0";
		ArrayList<HotelRecord> list = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			list = new ArrayList<HotelRecord>();
			
			// 打开Android数据库
			db = dbManager.open();
			cursor = db.rawQuery(sql, new String[] { String.valueOf(cityId) });
			while (cursor.moveToNext()) {
				String lineName = cursor.getString(cursor.getColumnIndex("NAME"));
				String lineId = cursor.getString(cursor.getColumnIndex("ID"));
				// Lines follow the same argument layout as zones: id first, name second.
				list.add(new HotelRecord(lineId, lineName, "", 0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭Android数据库
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		return list;
	}
	
	
	/**
	 * 查询酒店对应线路的站点
	 */
	public ArrayList<HotelRecord> queryStations(String lineId) {
		String sql = "SELECT NAME NAME, XBAIDU XBAIDU, YBAIDU YBAIDU FROM H_HOTEL_STATION LINE WHERE LINEID = ?";
		ArrayList<HotelRecord> list = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			list = new ArrayList<HotelRecord>();
			
			// 打开Android数据库
			db = dbManager.open();
			cursor = db.rawQuery(sql, new String[] { String.valueOf(lineId) });
			while (cursor.moveToNext()) {
				String stationName = cursor.getString(cursor.getColumnIndex("NAME"));
				String stationX = cursor.getString(cursor.getColumnIndex("XBAIDU"));
				String stationY = cursor.getString(cursor.getColumnIndex("YBAIDU"));
				// Stations use the three-argument constructor, with the name followed by the
				// XBAIDU and YBAIDU strings.
				list.add(new HotelRecord(stationName, stationX, stationY));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭Android数据库
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		return list;
	}

	/**
	 * 查询酒店对应城市
	 */
	public ArrayList<HotelRecord> queryCities(String provinceId) {
		// LV = '4' keeps only rows at that level under the given parent, compared as text.
		String sql = "SELECT AREACHNNAME NAME, AREAID ID FROM H_HOTEL_CITY LINE WHERE PARENTID = ? AND LV = '4'";
		ArrayList<HotelRecord> list = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			list = new ArrayList<HotelRecord>();
			
			// 打开Android数据库
			db = dbManager.open();
			cursor = db.rawQuery(sql, new String[] { String.valueOf(provinceId) });
			while (cursor.moveToNext()) {
				String cityName = cursor.getString(cursor.getColumnIndex("NAME"));
				String cityId = cursor.getString(cursor.getColumnIndex("ID"));
				// Unlike zones and lines, the name goes in the second argument and the id in the
				// third, with an empty first argument.
				list.add(new HotelRecord("", cityName, cityId, 0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭Android数据库
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		return list;
	}
	
	/**
	 * 查询酒店对应城市的枢纽
	 */
	public ArrayList<HotelRecord> queryHubs(String cityId) {
		String sql = "SELECT NAME NAME, XBAIDU XBAIDU, YBAIDU YBAIDU, TYPEID TYPEID FROM H_HOTEL_HUB LINE WHERE AREAID = ? order by TYPEID,NAME";
		ArrayList<HotelRecord> list = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			ArrayList<HotelRecord> tempList = new ArrayList<HotelRecord>();
			list = new ArrayList<HotelRecord>();
			// 打开Android数据库
			db = dbManager.open();
			cursor = db.rawQuery(sql, new String[] { String.valueOf(cityId) });
			while (cursor.moveToNext()) {
				String hubName = cursor.getString(cursor.getColumnIndex("NAME"));
				String hubX = cursor.getString(cursor.getColumnIndex("XBAIDU"));
				String hubY = cursor.getString(cursor.getColumnIndex("YBAIDU"));
				// A null or non-numeric TYPEID throws here, and the catch then returns an empty
				// list, because rows are copied into list only after the loop ends.
				int hubType = Integer.parseInt(cursor.getString(cursor.getColumnIndex("TYPEID")));
				HotelRecord record = new HotelRecord(hubName, hubX, hubY);
				// The numeric type is stored in position so the passes below can group by it.
				record.position = hubType;
				tempList.add(record);
			}
			
			// 按类型 135、166、163 的顺序排列
			for(HotelRecord record : tempList) {
				if(record.position == 135) {
					list.add(record);
				}
			}
			
			for(HotelRecord record : tempList) {
				if(record.position == 166) {
					list.add(record);
				}
			}
			
			for(HotelRecord record : tempList) {
				if(record.position == 163) {
					list.add(record);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭Android数据库
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		return list;
	}
}
