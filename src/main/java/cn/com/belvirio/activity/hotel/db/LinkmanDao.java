/*
 * Stores contact entries in the linkman table, where a PriceItem's code goes into the name column
 * and its name into the phone column. findByName, queryAll and save limit rows to the member
 * number that BaseActivity returns at call time. queryMaxId and deleteAll work across all members.
 * save calls exists, which uses findByName, before inserting, and each method opens and closes its
 * own database handle.
 */
package cn.com.belvirio.activity.hotel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.hotel.model.PriceItem;
import cn.com.belvirio.activity.hotel.model.StringArrayHolder;
import cn.com.belvirio.database.AppDatabase;
import cn.com.belvirio.database.AppDatabase.DbOpenHelper;

import java.util.ArrayList;

/**
 * 联系电话记录
 * @see PriceItem
 *
 */
public class LinkmanDao {
	
	public static final String TABLE_NAME = "linkman";
	
	public static String COLUMN_ID = "ID";
	
	public static String COLUMN_NAME = "name";
	
	public static String COLUMN_PHONE = "phone";
	
	public static String COLUMN_MEMBER_NO = "member_no";
	
	public static String COLUMN_SET_DEFAULT = "setdefault";

	public static final String CREATE_TABLE_SQL = "create table  " + TABLE_NAME 
			+ " (" + COLUMN_ID  + " INTEGER primary key autoincrement, "
			+ COLUMN_NAME  + " VARCHAR(2000),\t" + COLUMN_PHONE  + " VARCHAR(2000)," 
			+ COLUMN_MEMBER_NO+" VARCHAR(2000) )";
	
	DbOpenHelper dbHelper = null;
	
	
	public LinkmanDao(Context context) {
		dbHelper = AppDatabase.getHelper(context);
	}

	/**
	 * Builds the insert statement and its arguments without running it, so a caller can execute
	 * it. The column pairing matches save: code goes to name and name goes to phone.
	 */
	public static StringArrayHolder buildInsert(PriceItem info) {
		StringArrayHolder holder = new StringArrayHolder();
		holder.name = "insert into " + TABLE_NAME + " ("
				+ COLUMN_NAME + "," + COLUMN_PHONE + ","
				+ COLUMN_MEMBER_NO + ") values(?,?,?)";
		holder.values = new String[] { info.code, info.name, BaseActivity.getMemberNo()};
		return holder;
	}
	
	public static String buildMaxIdQuery() {
		String query = "select MAX(" + COLUMN_ID + ") from " + TABLE_NAME;
		return query;
	}
	
	/**
	 * Inserts only when no row with this code exists for the current member, so repeated saves add
	 * no duplicates. In both cases it then writes the highest matching ID into cash.count and
	 * returns true. It returns false only after an SQLiteException.
	 */
	public boolean save(PriceItem cash) {
		SQLiteDatabase db = null;
		String str = "insert into "+TABLE_NAME+" (" +
				COLUMN_NAME+","+COLUMN_PHONE+","+ LinkmanDao.COLUMN_MEMBER_NO+") values(?,?,?)";
		try {
			// exists opens and closes its own handle, so it runs before this method opens the
			// writable one.
			if (!exists(cash)) {
				db = dbHelper.getWritableDatabase();
				db.execSQL(str, new String[] { cash.code, cash.name, BaseActivity.getMemberNo()});
			}
			// If the row already existed, nothing was opened above, so a handle is opened here for
			// the ID lookup.
			if (db == null) {
				db = dbHelper.getWritableDatabase();
			}
			int i = 0;
			// Filtering on both name and member keeps another member's row with the same name from
			// being picked.
			Cursor cursor = db.rawQuery("select max(" + COLUMN_ID + ") from " + TABLE_NAME
					+ " where " + COLUMN_NAME + "=? and " + COLUMN_MEMBER_NO + "=?",
					new String[] { String.valueOf(cash.code), String.valueOf(BaseActivity.getMemberNo()) });
			try {
				if (cursor.moveToNext()) {
					i = cursor.getInt(0);
				}
			} finally {
				cursor.close();
			}
			cash.count = i;
			return true;
		} catch (SQLiteException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (db != null) {
				db.close();
				db = null;
			}
		}
	}
	
	/**
	 * Takes the maximum over every member's rows, not just the current member's, and returns 0 if
	 * the query throws.
	 */
	public int queryMaxId() {
		String sql = "select max(" + COLUMN_ID + ") from " + TABLE_NAME;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int id = 0;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				id = cursor.getInt(0);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return id;
	}
	
	/**
	 * Deletes each row whose name equals an item's code, for all members, in one transaction. If
	 * any statement throws, setTransactionSuccessful is skipped and endTransaction rolls back
	 * every delete. An empty list commits nothing and returns true.
	 */
	public boolean deleteAll(ArrayList<PriceItem> cars) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			for (PriceItem car : cars) {
				String sql = "delete from " + TABLE_NAME + " where " + COLUMN_NAME
						+ "=?";
				db.execSQL(sql, new Object[] { String.valueOf(car.code) });
			}
			db.setTransactionSuccessful();
			return true;
		} catch (SQLiteException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}
	public boolean exists(PriceItem info) {
		PriceItem br = this.findByName(info.code);
		return br != null;
	}
	
	/**
	 * Reads name and phone from the first match for this member into the two-argument PriceItem,
	 * or returns null. A null name is bound as the text "null" through String.valueOf.
	 */
	public PriceItem findByName(String cashName) {
		String str = "select "+COLUMN_NAME+","+COLUMN_PHONE+" from "+TABLE_NAME 
				+ " where "+ COLUMN_NAME +" = ? "+" and "+LinkmanDao.COLUMN_MEMBER_NO+"=?";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		PriceItem br = null;
		try {
			br = null;
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(str, new String[] { String.valueOf(cashName), String.valueOf(BaseActivity.getMemberNo()) });
			if (cursor.moveToNext()) {
				br = new PriceItem(cursor.getString(0),cursor.getString(1));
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
		return br;
	}
	
	/**
	 * Returns an empty list when the member has no rows, but null after an SQLiteException, so
	 * callers must tell the two apart.
	 */
	public ArrayList<PriceItem> queryAll() {
		String str = "select "+COLUMN_ID+", "+COLUMN_NAME+","+COLUMN_PHONE+" from "+TABLE_NAME+" where "
				+LinkmanDao.COLUMN_MEMBER_NO+"=?";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<PriceItem> queryUsualPlaList = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(str, new String[] { String.valueOf(BaseActivity.getMemberNo()) });
			queryUsualPlaList = new ArrayList<PriceItem>();
			while (cursor.moveToNext()) {
				queryUsualPlaList.add(new PriceItem(cursor.getInt(0),cursor.getString(1),cursor.getString(2)));
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
			if (db != null) {
				db.close();
				db = null;
			}
		}
		return queryUsualPlaList;
	}
}
