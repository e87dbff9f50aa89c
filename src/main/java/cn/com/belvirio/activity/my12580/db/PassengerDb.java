/*
 * Stores frequent passengers in the ofenperson table and reads them back as Passenger objects,
 * using three text flags (ticket, hotel and linkman defaults) to filter and order queries. Every
 * read opens the database through the shared static helper, walks a cursor copying columns by
 * position, and closes cursor and database in finally. Each read catches SQLiteException, so
 * callers get null or an empty or partial list instead of an error. The static helper is assigned
 * only by the constructor, so an instance must be created before any static method runs.
 * listSortedByDefaults and listOrderedByLinkman each run a lookup first and pick their ORDER BY
 * from its result.
 */
package cn.com.belvirio.activity.my12580.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;

public class PassengerDb {

	public static String ID = "id";
	public static String TICKET_DEFAULT = "ticketsetpasserdefault";
	public static String HOTEL_DEFAULT = "hotelsetpasserdefault";
	public static String LINKMAN_DEFAULT = "setlinkmandefault";
	public static String PSG_NAME = "psgName";
	public static String PSG_ENGLISH = "psgEnglish";
	public static String PHONE = "phone";
	public static String BIRTHDAY = "birthday";
	public static String PSG_TYPE = "psgType";
	public static String PAPER_TYPE = "paperType";
	public static String PAPER_ID = "paperId";
	public static String CARD1 = "card1";
	public static String CARD2 = "card2";
	public static String PSG_COUNTRY = "psgCountry";
	public static String FAX = "fax";
	public static String PSG_FIRSTNAME = "psgFirstname";
	public static String MEMBER_NO = "member_no";
	public static String CREATE_DATE = "creatDate";
	public static String DEFAULT_PASSENGER = "dfaultpassenger";

	/**
	 * psgSex and freq are written as literals rather than constants, and no query here selects
	 * them. The three default flags are VARCHAR, which is why queries compare them with the text
	 * '1' or cast them to int.
	 */
	public static final String CREATE_SQL = "create table ofenperson ("
			+ ID
			+ " INTEGER primary key autoincrement, "
			+ TICKET_DEFAULT
			+ " VARCHAR(2000),"
			+ HOTEL_DEFAULT
			+ " VARCHAR(2000)," + LINKMAN_DEFAULT + " VARCHAR(2000)," + PSG_NAME
			+ " VARCHAR(2000)," + PSG_ENGLISH + " VARCHAR(2000)," + PHONE
			+ " VARCHAR(2000)," + BIRTHDAY + " VARCHAR(2000)," + PSG_TYPE
			+ " VARCHAR(2000)," + PAPER_TYPE + " VARCHAR(2000)," + PAPER_ID
			+ " VARCHAR(2000)," + CARD1 + " VARCHAR(2000)," + CARD2
			+ " VARCHAR(2000)," + MEMBER_NO + " VARCHAR(2000)," + CREATE_DATE
			+ " VARCHAR(2000)," + DEFAULT_PASSENGER
			+ " VARCHAR(2000),psgSex INTEGER,freq INTEGER," + PSG_COUNTRY
			+ " VARCHAR(2000)," + FAX + " VARCHAR(2000)," + PSG_FIRSTNAME
			+ " VARCHAR(2000) )";

	public static final String TABLE_NAME = "ofenperson";

	/**
	 * Shared by all instances and every static method. Each constructor call replaces it with
	 * whatever AppDatabase.getHelper returns for that context.
	 */
	static AppDatabase.DbOpenHelper dbHelper = null;

	public PassengerDb(Context context) {
		dbHelper = AppDatabase.getHelper(context);
	}

	/**
	 * Looks up by lastName when it is non-empty, otherwise by name. A null lastName throws
	 * NullPointerException. Because findPassenger switches column on '/', a lastName without a
	 * slash is matched against psgName, not psgEnglish.
	 */
	private boolean existsPassenger(Passenger passenger){
		boolean isExists = true;
		if(!passenger.lastName.equals(""))
		{
			isExists = (null != findPassenger(passenger.lastName));
		}else
		{
			isExists = (null != findPassenger(passenger.name));
		}
		return isExists;
	}
	public Passenger findPassenger(String str) {
		Passenger passenger = null;
		// 查询 对应乘客的所有信息
		String sql = "";
		// A slash selects the English-name column. For example, 'LI/MING' is matched against
		// psgEnglish while 'LI MING' is matched against psgName. A null str throws here before any
		// database access.
		if (str.contains("/")) {
			sql = "select " + TICKET_DEFAULT + "," + HOTEL_DEFAULT + ","
					+ LINKMAN_DEFAULT + "," + PSG_NAME + "," + PSG_ENGLISH
					+ "," + PHONE + "," + PAPER_TYPE + "," + PAPER_ID + ","
					+ PSG_TYPE + "," + BIRTHDAY + "," + MEMBER_NO + ","
					+ CREATE_DATE + "," + ID + " from " + TABLE_NAME
					+ " where " + PSG_ENGLISH + " = ?";
		} else {
			sql = "select " + TICKET_DEFAULT + "," + HOTEL_DEFAULT + ","
					+ LINKMAN_DEFAULT + "," + PSG_NAME + "," + PSG_ENGLISH
					+ "," + PHONE + "," + PAPER_TYPE + "," + PAPER_ID + ","
					+ PSG_TYPE + "," + BIRTHDAY + "," + MEMBER_NO + ","
					+ CREATE_DATE + "," + ID + " from " + TABLE_NAME
					+ " where " + PSG_NAME + " = ?";
		}
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			// The name is bound as a parameter, so it is compared as an exact whole value.
			cursor = db.rawQuery(sql, new String[] { str });
			// only the first matching row is used
			if (cursor.moveToNext()) {
				// Columns map by position: the three flags go into adultCount, childCount and
				// infantCount, index 11 (creatDate) goes to passengerKey, and index 12 (id) goes
				// to remark. The list methods select id at index 8 instead, so their indexes
				// differ while the same fields receive the same columns.
				passenger = new Passenger();
				passenger.adultCount = cursor.getString(0);
				passenger.childCount = cursor.getString(1);
				passenger.infantCount = cursor.getString(2);
				passenger.name = cursor.getString(3);
				passenger.lastName = cursor.getString(4);
				passenger.telephone = cursor.getString(5);
				passenger.credentialType = cursor.getString(6);
				passenger.credentialNo = cursor.getString(7);
				passenger.type = cursor.getString(8);
				passenger.birthday = cursor.getString(9);
				passenger.memberNo = cursor.getString(10);
				passenger.passengerKey = cursor.getString(11);
				passenger.remark = cursor.getString(12);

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
		// Null when no row matches or the query threw SQLiteException.
		return passenger;
	}

	public static ArrayList<Passenger> listPassengersByMemberNo(String memberNo) {
		Passenger passenger = null;
		// 查询 对应乘客的所有信息
		String sql = "";
		String[] args = null;
		// An empty member number lists every stored passenger, while a non-empty one is bound as a
		// parameter. A null memberNo throws here before the query runs.
		if(memberNo.equals(""))
		{
			// The cast turns the ticket flag '1' into 1 so flagged rows sort first, and a NULL
			// flag sorts last under desc. Ties are ordered by creatDate descending, compared as
			// text.
			sql = "select " + TICKET_DEFAULT + "," + HOTEL_DEFAULT + ","
					+ LINKMAN_DEFAULT + "," + PSG_NAME + "," + PSG_ENGLISH
					+ "," + PHONE + "," + PAPER_TYPE + "," + PAPER_ID + "," + ID + ","
					+ PSG_TYPE + "," + BIRTHDAY + "," + MEMBER_NO + ","
					+ CREATE_DATE + " from " + TABLE_NAME 
					+ " ORDER BY cast("+TICKET_DEFAULT+" as int) desc, "+CREATE_DATE+" desc";
		}else
		{
			sql = "select " + TICKET_DEFAULT + "," + HOTEL_DEFAULT + ","
					+ LINKMAN_DEFAULT + "," + PSG_NAME + "," + PSG_ENGLISH
					+ "," + PHONE + "," + PAPER_TYPE + "," + PAPER_ID + "," + ID + ","
					+ PSG_TYPE + "," + BIRTHDAY + "," + MEMBER_NO + ","
					+ CREATE_DATE + " from " + TABLE_NAME + " where " + MEMBER_NO+"=?"
					+ " ORDER BY cast("+TICKET_DEFAULT+" as int) desc, "+CREATE_DATE+" desc";
			args = new String[] { memberNo };
		}
		
		ArrayList<Passenger> passengers = new ArrayList<Passenger>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			// args stays null in the empty-member case, which rawQuery accepts because that SQL
			// has no placeholder.
			cursor = db.rawQuery(sql, args);
			while (cursor.moveToNext()) {
				passenger = new Passenger();
				passenger.adultCount = cursor.getString(0);
				passenger.childCount = cursor.getString(1);
				passenger.infantCount = cursor.getString(2);
				passenger.name = cursor.getString(3);
				passenger.lastName = cursor.getString(4);
				passenger.telephone = cursor.getString(5);
				passenger.credentialType = cursor.getString(6);
				passenger.credentialNo = cursor.getString(7);
				passenger.remark = cursor.getString(8);
				passenger.type = cursor.getString(9);
				passenger.birthday = cursor.getString(10);
				passenger.memberNo = cursor.getString(11);
				passenger.passengerKey = cursor.getString(12);
				passengers.add(passenger);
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
		return passengers;
	}
	public static ArrayList<Passenger> listSortedByDefaults(String memberNo)
	{
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<Passenger> passengers = new ArrayList<Passenger>();
		
		// Runs its own open, query and close before this method opens the database, and only the
		// size of the result is used, to choose the ordering.
		ArrayList<Passenger> passengerHotelDefaults = listHotelDefaults();
		
		try {
			db = dbHelper.getReadableDatabase();
			// With no hotel default, rows come newest first by creatDate. Otherwise
			// hotelsetpasserdefault descending puts '1' ahead of '0' by text comparison and NULL
			// last, and creatDate descending breaks ties.
			if(0 == passengerHotelDefaults.size())
			{
				// There is no selection clause, so every row in the table is returned; the empty
				// selectionArgs array matches the absence of placeholders.
				cursor = db.query(TABLE_NAME, new String[] { TICKET_DEFAULT,HOTEL_DEFAULT, LINKMAN_DEFAULT, PSG_NAME,
						PSG_ENGLISH, PHONE, PAPER_TYPE, PAPER_ID, ID, PSG_TYPE, BIRTHDAY,
						MEMBER_NO, CREATE_DATE }, null, new String[] {}, null,
						null, CREATE_DATE +"  desc");
			}else{
				cursor = db.query(TABLE_NAME, new String[] { TICKET_DEFAULT,HOTEL_DEFAULT, LINKMAN_DEFAULT, PSG_NAME,
						PSG_ENGLISH, PHONE, PAPER_TYPE, PAPER_ID, ID, PSG_TYPE, BIRTHDAY,
						MEMBER_NO, CREATE_DATE }, null, new String[] {}, null,
						null, HOTEL_DEFAULT + "  desc,"+CREATE_DATE +"  desc");
			}
			while (cursor.moveToNext()) {
				Passenger passenger = new Passenger();
				passenger.adultCount = cursor.getString(0);
				passenger.childCount = cursor.getString(1);
				passenger.infantCount = cursor.getString(2);
				passenger.name = cursor.getString(3);
				passenger.lastName = cursor.getString(4);
				passenger.telephone = cursor.getString(5);
				passenger.credentialType = cursor.getString(6);
				passenger.credentialNo = cursor.getString(7);
				passenger.remark = cursor.getString(8);
				passenger.type = cursor.getString(9);
				passenger.birthday = cursor.getString(10); 
				passenger.memberNo = cursor.getString(11);
				passenger.passengerKey = cursor.getString(12);
				passengers.add(passenger);
			};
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
		return passengers;
	}
	public static ArrayList<Passenger> listOrderedByLinkman(String memberNo)
	{
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<Passenger> passengers = new ArrayList<Passenger>();
		// Completes as a separate open, query and close first; only whether it found a row decides
		// the ordering below.
		Passenger passengerLinkmanDefault = findLinkmanDefault();
		
		try {
			db = dbHelper.getReadableDatabase();
			// With no linkman default, rows are ordered newest first. Otherwise setlinkmandefault
			// descending brings the '1' row ahead of the rest, then creatDate descending.
			if(null == passengerLinkmanDefault)
			{
				cursor = db.query(TABLE_NAME, new String[] { TICKET_DEFAULT,HOTEL_DEFAULT, LINKMAN_DEFAULT, PSG_NAME, PSG_ENGLISH,
						PHONE, PAPER_TYPE, PAPER_ID, ID, PSG_TYPE, BIRTHDAY, MEMBER_NO,
						CREATE_DATE }, null, new String[] {}, null, null,
						CREATE_DATE+"  desc");
			}else
			{
				cursor = db.query(TABLE_NAME, new String[] { TICKET_DEFAULT,HOTEL_DEFAULT, LINKMAN_DEFAULT, PSG_NAME, PSG_ENGLISH,
						PHONE, PAPER_TYPE, PAPER_ID, ID, PSG_TYPE, BIRTHDAY, MEMBER_NO,
						CREATE_DATE }, null, new String[] {}, null, null,
						LINKMAN_DEFAULT + "  desc," + CREATE_DATE+"  desc");
			}
			
			while (cursor.moveToNext()) {
				Passenger passenger = new Passenger();
				passenger.adultCount = cursor.getString(0);
				passenger.childCount = cursor.getString(1);
				passenger.infantCount = cursor.getString(2);
				passenger.name = cursor.getString(3);
				passenger.lastName = cursor.getString(4);
				passenger.telephone = cursor.getString(5);
				passenger.credentialType = cursor.getString(6);
				passenger.credentialNo = cursor.getString(7);
				passenger.remark = cursor.getString(8);
				passenger.type = cursor.getString(9);
				passenger.birthday = cursor.getString(10);
				passenger.memberNo = cursor.getString(11);
				passenger.passengerKey = cursor.getString(12);
				passengers.add(passenger);
			};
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
		return passengers;
	}

	/**
	 * The query keeps rows whose ticket flag equals the text '1'. A null memberNo throws at the
	 * equals check.
	 */
	public static ArrayList<Passenger> listTicketDefaults(String memberNo) {
		Passenger passenger = null;
		// 查询 对应乘客的所有信息
		String sql = "";
		if(memberNo.equals(""))
		{
		sql = "select " + TICKET_DEFAULT + "," + HOTEL_DEFAULT + ","
				+ LINKMAN_DEFAULT + "," + PSG_NAME + "," + PSG_ENGLISH + ","
				+ PHONE + "," + PAPER_TYPE + "," + PAPER_ID + "," + ID + ","
				+ PSG_TYPE + "," + BIRTHDAY + "," + MEMBER_NO + ","
				+ CREATE_DATE + " from " + TABLE_NAME + " where "
				+ TICKET_DEFAULT + "='1'";
		}else
		{
			sql = "select " + TICKET_DEFAULT + "," + HOTEL_DEFAULT + ","
					+ LINKMAN_DEFAULT + "," + PSG_NAME + "," + PSG_ENGLISH + ","
					+ PHONE + "," + PAPER_TYPE + "," + PAPER_ID + "," + ID + ","
					+ PSG_TYPE + "," + BIRTHDAY + "," + MEMBER_NO + ","
					+ CREATE_DATE + " from " + TABLE_NAME + " where "
					+ TICKET_DEFAULT + "='1'";
		}
		
		ArrayList<Passenger> passengers = new ArrayList<Passenger>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			// There is no ORDER BY, so the row order is whatever SQLite returns.
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				passenger = new Passenger();
				passenger.adultCount = cursor.getString(0);
				passenger.childCount = cursor.getString(1);
				passenger.infantCount = cursor.getString(2);
				passenger.name = cursor.getString(3);
				passenger.lastName = cursor.getString(4);
				passenger.telephone = cursor.getString(5);
				passenger.credentialType = cursor.getString(6);
				passenger.credentialNo = cursor.getString(7);
				passenger.remark = cursor.getString(8);
				passenger.type = cursor.getString(9);
				passenger.birthday = cursor.getString(10);
				passenger.memberNo = cursor.getString(11);
				passenger.passengerKey = cursor.getString(12);
				passengers.add(passenger);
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
		return passengers;
	}

	/**
	 * Returns passengers whose hotel flag is '1', fetched newest creatDate first and then
	 * re-sorted by psgType in memory.
	 */
	public static ArrayList<Passenger> listHotelDefaults() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<Passenger> passengers = new ArrayList<Passenger>();
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.query(TABLE_NAME, new String[] { TICKET_DEFAULT,
					HOTEL_DEFAULT, LINKMAN_DEFAULT, PSG_NAME, PSG_ENGLISH,
					PHONE, PAPER_TYPE, PAPER_ID, ID, PSG_TYPE, BIRTHDAY,
					MEMBER_NO, CREATE_DATE }, HOTEL_DEFAULT + "=?",
					new String[] { "1" }, null, null,HOTEL_DEFAULT + "  desc," + CREATE_DATE +"  desc");
			while (cursor.moveToNext()) {
				Passenger passenger = new Passenger();
				passenger.adultCount = cursor.getString(0);
				passenger.childCount = cursor.getString(1);
				passenger.infantCount = cursor.getString(2);
				passenger.name = cursor.getString(3);
				passenger.lastName = cursor.getString(4);
				passenger.telephone = cursor.getString(5);
				passenger.credentialType = cursor.getString(6);
				passenger.credentialNo = cursor.getString(7);
				passenger.remark = cursor.getString(8);
				passenger.type = cursor.getString(9);
				passenger.birthday = cursor.getString(10);
				passenger.memberNo = cursor.getString(11);
				passenger.passengerKey = cursor.getString(12);
				passengers.add(passenger);
			};
			// Collections.sort is stable, so passengers with equal psgType keep the newest-first
			// order from the query. For example, types A(new), B, A(old) become A(new), A(old), B.
			// A null psgType makes the comparator throw NullPointerException, which the
			// SQLiteException handler does not catch.
			if (passengers.size() > 0) {
				Collections.sort(passengers, new PassengerTypeComparator());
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
		return passengers;
	}

	/**
	 * Finds the passenger whose linkman flag is '1', or null when none exists or the query fails.
	 */
	public static Passenger findLinkmanDefault() {
		Passenger passenger = null;
		// 查询 对应乘客的所有信息
		String sql = "select " + TICKET_DEFAULT + "," + HOTEL_DEFAULT + ","
				+ LINKMAN_DEFAULT + "," + PSG_NAME + "," + PSG_ENGLISH + ","
				+ PHONE + "," + PAPER_TYPE + "," + PAPER_ID + "," + ID + ","
				+ PSG_TYPE + "," + BIRTHDAY + "," + MEMBER_NO + ","
				+ CREATE_DATE + " from " + TABLE_NAME + " where  "
				+ LINKMAN_DEFAULT + " = '1'";

		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			// Every matching row overwrites passenger, so when several rows carry the flag, the
			// last row the cursor returns wins.
			while (cursor.moveToNext()) {
				passenger = new Passenger();
				passenger.adultCount = cursor.getString(0);
				passenger.childCount = cursor.getString(1);
				passenger.infantCount = cursor.getString(2);
				passenger.name = cursor.getString(3);
				passenger.lastName = cursor.getString(4);
				passenger.telephone = cursor.getString(5);
				passenger.credentialType = cursor.getString(6);
				passenger.credentialNo = cursor.getString(7);
				passenger.remark = cursor.getString(8);
				passenger.type = cursor.getString(9);
				passenger.birthday = cursor.getString(10);
				passenger.memberNo = cursor.getString(11);
				passenger.passengerKey = cursor.getString(12);
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
			// Discards any row read before the failure, so a failed query yields null rather than
			// a partly filled passenger.
			passenger = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return passenger;
	}
}
