/*
 * Stores FareInfo records in the flight table as text columns plus two integer flags, and reads
 * them back by flight number or as lists. insert writes fifteen FareInfo values in the exact
 * column order of baseQuery, and queryList reads them back by the same positions, so the two must
 * change together. The flight-number column holds each FareInfo's travelDate, which is why
 * markAttention, markBrowsed, isAttention, isBrowsed and exists all match on travelDate. Each
 * method that touches the database takes a handle from the shared helper and closes it in finally.
 */
package cn.com.belvirio.activity.fight.airport;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import cn.com.belvirio.activity.fight.model.FareInfo;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

public class FlightDao {

	public static final String TABLE_NAME = "flight";

	private static String COLUMN_FLIGHT_ID = "flightID";
	private static String COLUMN_COMPANY = "FLIGHTCOMPANY";
	private static String COLUMN_FLIGHT_NO = "FLIGHTNO";
	private static String COLUMN_DEP_CODE = "FLIGHTDEPCODE";
	private static String COLUMN_ARR_CODE = "FLIGHTARRCODE";
	private static String COLUMN_DEP = "FLIGHTDEP";
	private static String COLUMN_ARR = "FLIGHTARR";
	private static String COLUMN_DEP_TIME_READY = "FLIGHTDEPTIMEREADY";
	private static String COLUMN_ARR_TIME_READY = "FLIGHTARRTIMEREADY";
	private static String COLUMN_DEP_TIME = "FLIGHTDEPTIME";
	private static String COLUMN_ARR_TIME = "FLIGHTARRTIME";
	private static String COLUMN_STATE = "FLIGHTSTATE";
	private static String COLUMN_TERMINAL = "FLIGHTTERMINAL";
	private static String COLUMN_H_TERMINAL = "FLIGHTHTERMINAL";

	private static String COLUMN_IS_ATTENTION = "ISATTENTION";
	private static String COLUMN_IS_BROWSED = "ISBROWSED";

	/**
	 * Apart from the autoincrement flightID, ISATTENTION and ISBROWSED are the only INTEGER
	 * columns; the rest are text.
	 */
	public static final String CREATE_TABLE_SQL = "create table  " + TABLE_NAME + " (" + COLUMN_FLIGHT_ID + " INTEGER primary key autoincrement, " + COLUMN_COMPANY + " VARCHAR(2000)," + COLUMN_FLIGHT_NO
			+ " VARCHAR(2000)," + COLUMN_DEP_CODE + " VARCHAR(2000)," + COLUMN_ARR_CODE + " VARCHAR(2000)," + COLUMN_DEP + " VARCHAR(2000)," + COLUMN_ARR + " VARCHAR(2000)," + COLUMN_DEP_TIME_READY
			+ " VARCHAR(2000)," + COLUMN_ARR_TIME_READY + " VARCHAR(2000)," + COLUMN_DEP_TIME + " VARCHAR(2000)," + COLUMN_ARR_TIME + " VARCHAR(2000)," + COLUMN_STATE + " VARCHAR(2000)," + COLUMN_TERMINAL + " VARCHAR(2000),"
			+ COLUMN_H_TERMINAL + " VARCHAR(2000)," + COLUMN_IS_ATTENTION + " INTEGER," + COLUMN_IS_BROWSED + " INTEGER )";

	AppDatabase.DbOpenHelper dbHelper = null;
	/**
	 * baseQuery selects fifteen columns with distinct, so identical rows come back once; its
	 * column order is the index map used by queryList and findByFlightNo.
	 */
	String baseQuery;

	public FlightDao(Context context) {

		dbHelper = AppDatabase.getHelper(context);

		this.baseQuery = "select distinct " + COLUMN_COMPANY + "," + COLUMN_FLIGHT_NO + "," + COLUMN_DEP_CODE + "," + COLUMN_ARR_CODE + "," + COLUMN_DEP_TIME + "," + COLUMN_ARR_TIME + "," + COLUMN_STATE + ","
				+ COLUMN_IS_ATTENTION + "," + COLUMN_IS_BROWSED + "," + COLUMN_DEP_TIME_READY + "," + COLUMN_ARR_TIME_READY + "," + COLUMN_DEP + "," + COLUMN_ARR + "," + COLUMN_H_TERMINAL + "," + COLUMN_TERMINAL
				+ " from " + TABLE_NAME;

	}

	public void insert(FareInfo flightInfo) {
		String format = "insert into " + FlightDao.TABLE_NAME + " (" + COLUMN_COMPANY + "," + COLUMN_FLIGHT_NO + "," + COLUMN_DEP_CODE + "," + COLUMN_ARR_CODE + "," + COLUMN_DEP_TIME + "," + COLUMN_ARR_TIME + ","
				+ COLUMN_STATE + "," + COLUMN_IS_ATTENTION + "," + COLUMN_IS_BROWSED + "," + COLUMN_DEP_TIME_READY + "," + COLUMN_ARR_TIME_READY + "," + COLUMN_DEP + "," + COLUMN_ARR + "," + COLUMN_H_TERMINAL
				+ "," + COLUMN_TERMINAL + ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Values bind by position: cabinCode lands in FLIGHTCOMPANY, travelDate in FLIGHTNO,
			// minCount and maxCount as text in ISATTENTION and ISBROWSED, and fareAmount last in
			// FLIGHTTERMINAL.
			db.execSQL(
					format,
					new String[] { flightInfo.cabinCode, flightInfo.travelDate, flightInfo.fareBasis, flightInfo.carrier, flightInfo.origin, flightInfo.destination, flightInfo.refundRule,
							flightInfo.minCount + "", flightInfo.maxCount + "", flightInfo.tagLine, flightInfo.mealCode, flightInfo.ticketType, flightInfo.currency, flightInfo.remarks, flightInfo.fareAmount });
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Sets the attention flag on every row whose flight number equals travelDate; a travelDate
	 * matching no row changes nothing.
	 */
	public void markAttention(FareInfo flightInfo) {

		SQLiteDatabase db = null;

		try {
			db = dbHelper.getWritableDatabase();
			String sql = "update flight set " + COLUMN_IS_ATTENTION + " = 1 where " + COLUMN_FLIGHT_NO + " = ?";

			db.execSQL(sql, new String[] { String.valueOf(flightInfo.travelDate) });

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Same matching as markAttention, but sets the browsed flag.
	 */
	public void markBrowsed(FareInfo flightInfo) {
		SQLiteDatabase db = null;

		try {
			db = dbHelper.getWritableDatabase();
			String sql = "update flight set " + COLUMN_IS_BROWSED + " = 1 where " + COLUMN_FLIGHT_NO + " = ?";

			db.execSQL(sql, new String[] { String.valueOf(flightInfo.travelDate) });

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Reads the flag from the first matching row only; the result is true only when that value is
	 * exactly 1, and false when no row matches, the value is anything else, or an SQLException is
	 * thrown.
	 */
	public boolean isAttention(FareInfo flightInfo) {
		String sql = "select " + COLUMN_IS_ATTENTION + " from " + TABLE_NAME + " where " + COLUMN_FLIGHT_NO + " = ?";

		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, new String[] { String.valueOf(flightInfo.travelDate) });
			if (cursor.getCount() == 0)
				return false;
			if (!cursor.moveToNext())
				return false;
			int value = cursor.getInt(0);
			if (value != 1)
				return false;
			return true;

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			db.close();
		}

		return false;
	}

	/**
	 * Same check as isAttention, applied to the browsed flag.
	 */
	public boolean isBrowsed(FareInfo flightInfo) {
		String sql = "select " + COLUMN_IS_BROWSED + " from " + TABLE_NAME + " where " + COLUMN_FLIGHT_NO + " = ?";

		Cursor cursor = null;

		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, new String[] { String.valueOf(flightInfo.travelDate) });
			if (cursor.getCount() == 0)
				return false;
			if (!cursor.moveToNext())
				return false;
			int value = cursor.getInt(0);
			if (value != 1)
				return false;
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}
		return false;
	}

	/**
	 * count(*) always yields one row, so moveToFirst succeeds, and any count above zero means at
	 * least one row carries this flight number.
	 */
	public boolean exists(FareInfo flightInfo) {

		String sql = "select count(*) from " + TABLE_NAME + " where " + COLUMN_FLIGHT_NO + " = ?";

		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, new String[] { String.valueOf(flightInfo.travelDate) });
			int count = 0;
			if (cursor.moveToFirst())
				count = cursor.getInt(0);
			if (count == 0) {
				return false;
			} else {
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}

		return false;

	}

	/**
	 * Returns null when no row matches; with several matches only the first row of the distinct
	 * query is used, and its first nine columns go to the FareInfo constructor in baseQuery order.
	 */
	public FareInfo findByFlightNo(String flightNo) {

		String sql = baseQuery;

		sql += " where " + COLUMN_FLIGHT_NO + " = ?";

		Cursor cursor = null;

		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, new String[] { String.valueOf(flightNo) });
			if (cursor.getCount() == 0) {
				return null;
			}
			if (cursor.moveToFirst()) {
				FareInfo flightInfo = new FareInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
						cursor.getInt(7), cursor.getInt(8));
				return flightInfo;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}

		return null;
	}

	/**
	 * Returns true whenever the delete runs without an SQLiteException, even if no row matched.
	 */
	public boolean deleteByFlightNo(String flightNo) {

		SQLiteDatabase db = null;
		try {

			db = dbHelper.getWritableDatabase();

			String sql = "delete from " + TABLE_NAME + " where " + COLUMN_FLIGHT_NO + " = ? ";

			db.execSQL(sql, new String[] { String.valueOf(flightNo) });
			return true;
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return false;
	}

	/**
	 * Matches the autoincrement flightID, passed as a string parameter.
	 */
	public boolean deleteByFlightId(String flightId) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {

			String sql = "delete from " + TABLE_NAME + " where " + COLUMN_FLIGHT_ID + " = ? ";

			db.execSQL(sql, new String[] { String.valueOf(flightId) });
			return true;
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return false;
	}

	/**
	 * Returns the distinct flight numbers of rows whose attention flag is 1, or an empty list when
	 * none match.
	 */
	public ArrayList<String> listAttentionFlightNos() {

		String query = "select distinct " + COLUMN_FLIGHT_NO + " from " + TABLE_NAME + " where " + COLUMN_IS_ATTENTION + " = 1";

		Cursor cursor = null;

		SQLiteDatabase db = null;
		ArrayList<String> arr = new ArrayList<String>();
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(query, null);
			while (cursor.moveToNext()) {
				arr.add(cursor.getString(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}
		return arr;
	}

	public ArrayList<String> listFlightNos() {

		// Lists the newest distinct flight numbers first, ordered by the autoincrement ID.
		String query = "select distinct " + COLUMN_FLIGHT_NO + " from " + TABLE_NAME + " ORDER BY " + COLUMN_FLIGHT_ID + " DESC";
		Cursor cursor = null;

		SQLiteDatabase db = null;
		ArrayList<String> arr = new ArrayList<String>();
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(query, null);
			while (cursor.moveToNext()) {
				arr.add(cursor.getString(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}

		return arr;
	}

	public ArrayList<FareInfo> listAll() {
		// Returns the newest rows first; the ORDER BY follows baseQuery's from clause.
		String query = baseQuery + " ORDER BY " + COLUMN_FLIGHT_ID + " DESC";
		return queryList(query);
	}

	/**
	 * The query must select its columns in baseQuery's order, since fields are read by index; on
	 * failure the stack trace is printed and the rows read so far are returned.
	 */
	public ArrayList<FareInfo> queryList(String query) {
		Cursor cursor = null;
		ArrayList<FareInfo> arrayList = new ArrayList<FareInfo>();

		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(query, null);
			while (cursor.moveToNext()) {
				// Rows whose first column (FLIGHTCOMPANY, which holds cabinCode) is empty or null
				// are skipped.
				if (TextUtils.isEmpty(cursor.getString(0)))
					continue;
				FareInfo flightInfo = new FareInfo();
				// Each index maps back to the field insert stored there; for example, index 12
				// (FLIGHTARR) goes to currency and index 14 (FLIGHTTERMINAL) to fareAmount, while
				// the flag columns 7 and 8 are not read.
				flightInfo.currency = cursor.getString(12);
				flightInfo.carrier = cursor.getString(3);
				flightInfo.destination = cursor.getString(5);
				flightInfo.mealCode = cursor.getString(10);
				flightInfo.cabinCode = cursor.getString(0);
				flightInfo.ticketType = cursor.getString(11);
				flightInfo.fareBasis = cursor.getString(2);
				flightInfo.origin = cursor.getString(4);
				flightInfo.tagLine = cursor.getString(9);
				flightInfo.travelDate = cursor.getString(1);
				flightInfo.refundRule = cursor.getString(6);
				flightInfo.remarks = cursor.getString(13);
				flightInfo.fareAmount = cursor.getString(14);

				arrayList.add(flightInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			db.close();
		}

		return arrayList;
	}


}
