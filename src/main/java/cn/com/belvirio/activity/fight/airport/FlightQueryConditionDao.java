/*
 * Keeps flight search conditions in a SQLite table and reads back the three newest. saveCondition
 * flattens a RoundTripQuery, with its outbound and optional inbound FlightSearchRequest, into one
 * row of ten values. loadRecentConditions rebuilds the objects from each row, and adds a return
 * leg with the two cities swapped only when isValid holds. Each method gets a database from the
 * shared helper and closes it before it returns. The helper must create the table from
 * CREATE_TABLE before either method runs.
 */
package cn.com.belvirio.activity.fight.airport;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.fight.model.FlightSearchRequest;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

public class FlightQueryConditionDao {

	public static final String TABLE_NAME = "flightquerycondition";
	private static String idColumn = "ID";
	private static String voyageTypeColumn = "voyageType"; // 航行方式
	private static String outTicketCityColumn = "outTicketCity";// 出票城市
	private static String cwColumn = "cw";
	private static String leaveCityZhColumn = "LEAVECITY_ZH";// 起飞城市
	private static String aimCityZhColumn = "AIMCITY_ZH";// 降落城市
	private static String leaveDateColumn = "LEAVEDATE";// 去程日期
	private static String leaveDateBackColumn = "LEAVEDATE_BACK";// 回程日期

	private static String airlinesColumn = "AIRLINES";// 航空
	private static String leaveTimeColumn = "LEAVETIME";// 去程时间
	private static String leaveTimeBackColumn = "LEAVETIME_BACK";// 回程时间
	/**
	 * ID is autoincrement, so it grows with each insert, and "order by ID desc" in
	 * loadRecentConditions depends on that to find the newest rows.
	 */
	public static final String CREATE_TABLE = " create table " + TABLE_NAME
			+ " (" + idColumn + " INTEGER primary key autoincrement, "
			+ voyageTypeColumn + " INTEGER,\t" + outTicketCityColumn
			+ " VARCHAR(2000),\t" + cwColumn + " VARCHAR(2000),\t"
			+ leaveCityZhColumn + " VARCHAR(2000),\t" + aimCityZhColumn
			+ " VARCHAR(2000),\t" + leaveDateColumn + " VARCHAR(2000),\t"
			+ leaveDateBackColumn + " VARCHAR(2000),\t" + airlinesColumn
			+ " VARCHAR(2000),\t" + leaveTimeColumn + " VARCHAR(2000),\t"
			+ leaveTimeBackColumn + " VARCHAR(2000)\t )";

	/**
	 * Fetched once per DAO from AppDatabase; each method opens its own database object from it and
	 * closes that object again.
	 */
	AppDatabase.DbOpenHelper dbHelper = null;

	public FlightQueryConditionDao(Context context) {
		dbHelper = AppDatabase.getHelper(context);
	}

	/**
	 * 保存查询条件
	 * 
	 * @param condition
	 */
	public boolean saveCondition(RoundTripQuery condition) {
		// Stays false when condition is null (no database is opened) or when execSQL throws
		// SQLiteException; becomes true only after the insert statement has run.
		boolean res = false;
		if (condition != null) {
			String sql = "insert into " + TABLE_NAME + " (" + voyageTypeColumn
					+ "," + outTicketCityColumn + "," + cwColumn + ","
					+ leaveCityZhColumn + "," + aimCityZhColumn + ","
					+ leaveDateColumn + "," + leaveDateBackColumn + ","
					+ airlinesColumn + "," + leaveTimeColumn + ","
					+ leaveTimeBackColumn + ") values(?,?,?,?,?,?,?,?,?,?)";
			// With no inbound leg, the two return columns get empty strings rather than null.
			String backDate = "", backTime = "";
			if (condition.inbound != null) {
				backDate = condition.inbound.date;
				backTime = condition.inbound.time;
			}
			SQLiteDatabase db = null;
			// The ten bind values follow the column list in order: status becomes voyageType,
			// message outTicketCity, cabinCode cw, then outbound airline, remark, date, the return
			// date, outbound returnDate, outbound time and the return time; condition.outbound is
			// read without a check, so it must be set.
			try {
				// 获取可写的数据库对象
				db = dbHelper.getWritableDatabase();
				// 执行插入语句
				db.execSQL(
						sql,
						new String[] { condition.status+"",
								condition.message,
								condition.cabinCode,
								condition.outbound.airline,
								condition.outbound.remark,
								condition.outbound.date, backDate,
								condition.outbound.returnDate,
								condition.outbound.time, backTime });
				res = true;
			} catch (SQLiteException e) {
				// The failure is only printed; res stays false and the caller sees only the
				// boolean.
				e.printStackTrace();
			} finally {
				// Closing in finally releases the database on both the success and the failure
				// path.
				if (db != null) {
					db.close();
				}
			}
		}
		return res;
	}

	/**
	 * 查询最近的3条航班查询条件记录
	 * 
	 * @return
	 */
	public ArrayList<RoundTripQuery> loadRecentConditions() {
		// Cursor indexes below depend on this column order: 0 voyageType, 1 outTicketCity, 2 cw, 3
		// LEAVECITY_ZH, 4 AIMCITY_ZH, 5 LEAVEDATE, 6 LEAVEDATE_BACK, 7 AIRLINES, 8 LEAVETIME, 9
		// LEAVETIME_BACK; the query returns at most three rows, newest ID first.
		String sql = "select " + voyageTypeColumn + "," + outTicketCityColumn
				+ "," + cwColumn + "," + leaveCityZhColumn + ","
				+ aimCityZhColumn + "," + leaveDateColumn + ","
				+ leaveDateBackColumn + "," + airlinesColumn + ","
				+ leaveTimeColumn + "," + leaveTimeBackColumn + " from "
				+ TABLE_NAME + " order by " + idColumn + " desc " + " limit 3 ";
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			ArrayList<RoundTripQuery> list = new ArrayList<RoundTripQuery>();
			while (cursor.moveToNext()) {
				RoundTripQuery roundTripQuery = new RoundTripQuery(
						cursor.getInt(0), cursor.getString(1),
						cursor.getString(2));
				// Outbound is built from index 3 (leave city), 4 (aim city), 5 (leave date), 7
				// (airlines) and 8 (leave time); index 6 is skipped here.
				roundTripQuery.outbound = new FlightSearchRequest(
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getString(7),
						cursor.getString(8));
				// For a valid query the return leg passes 4 and 3 in the outbound order, so a row
				// with leave city A and aim city B gives an outbound A to B and a return B to A,
				// using the return date (6), the same airline (7) and the return time (9).
				if (roundTripQuery.isValid()) {
					// 回程：起降城市互换
					roundTripQuery.inbound = new FlightSearchRequest(
							cursor.getString(4), cursor.getString(3),
							cursor.getString(6), cursor.getString(7),
							cursor.getString(9));
				}
				list.add(roundTripQuery);
			}

			// An empty table yields an empty list; any exception falls through to the null below,
			// so callers must handle both.
			return list;
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// The cursor is closed before its database.
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return null;
	}

	public boolean isEmpty() {
		return false;
	}

}
