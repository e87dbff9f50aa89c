/*
 * Keeps search keywords, each with a hotel id and name, in the local SQLite table described by
 * createSql, and reads them back, deletes them and matches them by prefix. Every method takes a
 * fresh database from the shared helper, runs its statement or query and closes the database in
 * finally, so no connection stays open between calls. insert calls exists first and only writes
 * after that lookup has closed its own database. Failures are caught and printed: write methods
 * then return false and queries return whatever rows they had read.
 */
package cn.com.belvirio.activity.hotel.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.hotel.model.BusinessAreaItem;
import cn.com.belvirio.activity.hotel.model.HotelRecord;
import cn.com.belvirio.database.AppDatabase;
import cn.com.belvirio.database.AppDatabase.DbOpenHelper;

import java.util.ArrayList;

public class HotelKeyDao {
	public static final String tableName = "hotelkeyid";
	public static String idColumn = "id";
	public static String hotelIdColumn = "hotelid";
	public static String hotelNameColumn = "hotelname";
	public static String hotelKeyColumn = "hotelkey";

	/**
	 * The id column is autoincrement, so each new row gets a larger id than any earlier one;
	 * queryAll's descending order relies on this to put the newest keyword first.
	 */
	public static final String createSql = "create table " + tableName + " ("
			+ idColumn + " INTEGER primary key autoincrement, "
			+ hotelKeyColumn + " VARCHAR(2000)," + hotelIdColumn
			+ " VARCHAR(2000)," + hotelNameColumn + " VARCHAR(2000) )";
	/**
	 * Static, so all instances share one helper and each constructor call replaces it with the
	 * helper for the latest context.
	 */
	static DbOpenHelper dbHelper = null;

	public HotelKeyDao(Context context) {
		dbHelper = AppDatabase.getHelper(context);

	}

	// 关键字为空或已存在时不插入
	@SuppressLint("NewApi")
	public boolean insert(BusinessAreaItem hotel) {
		boolean result = false;
		// A null item, an empty key or a key already stored ends the insert with false before any
		// database is opened, so keys in the table stay unique as long as rows only come in
		// through this method.
		if (hotel == null || hotel.hotelKey.isEmpty()
				|| exists(hotel.hotelKey))
			return result;
		String hotelInsertSql = "insert into " + tableName + " ("
				+ hotelIdColumn + "," + hotelNameColumn + "," + hotelKeyColumn
				+ ") values(?,?,?)";
		// Opened only after exists has already closed the database it used for the lookup.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(hotelInsertSql, new String[] { hotel.hotelId,
					hotel.hotelName, hotel.hotelKey });

			// Reached only when execSQL did not throw; any Exception leaves result false.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * @return list
	 * @Description: 查询所有历史记录
	 */

	public ArrayList<HotelRecord> queryAll() {
		// Reads only id and key, highest id first, so the most recently inserted keyword comes
		// first.
		String sqlStr = "select " + idColumn + "," + hotelKeyColumn + " from "
				+ tableName + " ORDER BY id desc";
		ArrayList<HotelRecord> list = new ArrayList<HotelRecord>();
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sqlStr, null);
			while (cursor.moveToNext()) {
				// Column 0 (the id) and column 1 (the key) fill the first two constructor
				// arguments; the last two are always "" and 0.
				HotelRecord data = new HotelRecord(cursor.getString(0),
						cursor.getString(1), "", 0);
				list.add(data);
			}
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
		return list;
	}

	/**
	 * 
	 * @param list
	 * @return boolean
	 * @Description: 删除列表中各关键字对应的记录
	 */
	public boolean deleteList(ArrayList<HotelRecord> list) {
		boolean result = false;
		String sql = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// All deletes share one transaction: if any statement throws, endTransaction runs
			// without setTransactionSuccessful and every delete in the batch is rolled back.
			db.beginTransaction();
			for (HotelRecord data : list) {
				sql = "delete from " + tableName + " where "
						+ hotelKeyColumn + "=?";
				// The key column is matched against each record's hotelName field, which is the
				// second constructor argument that queryAll and searchByPrefix fill with the key.
				db.execSQL(sql, new Object[] { data.hotelName });
			}
			db.setTransactionSuccessful();
			// An empty list commits an empty transaction and still returns true.
			result = true;
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
		return result;
	}

	public boolean deleteByKey(String key) {
		boolean result = false;
		String sql = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			sql = "delete from " + tableName + " where " + hotelKeyColumn
					+ "=?";
			db.execSQL(sql, new Object[] { key });
			db.setTransactionSuccessful();
			// True means the statement ran, not that a row matched; deleting an unknown key also
			// returns true.
			result = true;
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
		return result;
	}

	public boolean deleteById(String _Id) {
		boolean result = false;
		String sql = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			sql = "delete from " + tableName + " where " + idColumn
					+ "=?";
			// Matches the autoincrement id, such as an id string read by queryAll.
			db.execSQL(sql, new Object[] { _Id });
			db.setTransactionSuccessful();
			result = true;
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
		return result;
	}

	public boolean exists(String hotelKey) {
		boolean result = false;
		String sqlStr = "select " + hotelKeyColumn + " from " + tableName
				+ " where " + hotelKeyColumn + " = ?";
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			// String.valueOf turns a null key into the text "null", so the lookup then searches
			// for that literal word.
			cursor = db.rawQuery(sqlStr, new String[] { String.valueOf(hotelKey) });
			if (cursor.moveToFirst()) {
				// Returning here still runs the finally block, which closes both the cursor and
				// the database.
				return true;
			}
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
		return result;
	}

	// 按前缀模糊查询关键字
	public ArrayList<HotelRecord> searchByPrefix(String prefix) {
		// Callers must pass a non-null prefix, since it is lowercased before the try. SQLite's
		// default LIKE ignores ASCII case, so lowercasing does not exclude keys stored in upper
		// case.
		prefix = prefix.toLowerCase();
		// The key column is aliased NAME, which is the name read back below, and ZONE is only a
		// table alias; SQLite matches table and column names without regard to case, so these
		// refer to the hotelkeyid table.
		String sql = "SELECT " + "HOTELKEY" + " NAME FROM HOTELKEYID" + " ZONE" + " WHERE " + "HOTELKEY";
		sql += " LIKE ?";
		Cursor cursor = null;
		SQLiteDatabase db = null;
		ArrayList<HotelRecord> data = null;
		try {
			data = new ArrayList<HotelRecord>();
			db = dbHelper.getReadableDatabase();
			// The prefix "Bei" becomes the pattern "bei%", which matches "beijing" and "BEIJING
			// west" but not "hubei"; a % or _ typed in the prefix also acts as a wildcard.
			cursor = db.rawQuery(sql, new String[] { prefix + "%" });
			while (cursor.moveToNext()) {
				String sname = cursor.getString(cursor.getColumnIndex("NAME"));
				// Only the second constructor argument is filled; the id is left as "".
				HotelRecord record = new HotelRecord("", sname, "", 0);
				data.add(record);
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
		// The list is created before anything that can throw, so callers get an empty list rather
		// than null when the query fails.
		return data;
	}

}
