/*
 * Stores frequent travelers, contacts and hotel guests in the SQLite table ofenperson, and keeps
 * the latest hotel check-in names in SharedPreferences. The constructor fills the static dbHelper
 * and context, so any static list or lookup needs a PassengerDao to have been built first. Most
 * methods open a database from that shared helper, run one statement or query, and close it again.
 * Passenger fields are reused as columns: adultCount, childCount and infantCount carry the ticket,
 * hotel and contact default flags, passengerKey carries creatDate, and remark carries the row id.
 * A name containing "/" is matched against psgEnglish; any other name is matched against psgName.
 */
package cn.com.belvirio.activity.hotel.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.common.model.ResultStatus;
import cn.com.belvirio.database.AppDatabase;
import cn.com.belvirio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 功能描述：
 *         常用出行人
 */
@SuppressLint("NewApi")
public class PassengerDao {

	/**
	 * Shared by every instance and by the static methods; it stays null until the first
	 * constructor call, and each new instance overwrites it.
	 */
	static AppDatabase.DbOpenHelper dbHelper = null;
	public static final String TABLE_NAME = "ofenperson";// 常用乘机人
	/**
	 * Column names used to build every SQL string below; they are non-final statics, so
	 * reassigning one changes every query that uses it.
	 */
	public static String id = "id";// 常旅客ID
	public static String setdefault = "setdefault";
	public static String ticketsetpasserdefault = "ticketsetpasserdefault";// 机票---乘机人是否为默认乘机人
	public static String hotelsetpasserdefault = "hotelsetpasserdefault";// 酒店---入住人是否为默认乘机人
	public static String setlinkmandefault = "setlinkmandefault";// 联系人是否为默认联系人
	public static String psgName = "psgName";// 中文名(乘客名)：中文名
	public static String psgEnglish = "psgEnglish";// 英文名(姓)
	public static String phone = "phone";// 手机号(联系人)
	public static String birthday = "birthday";
	public static String psgType = "psgType";// 乘客类型
	public static String paperType = "paperType";// 证件类型
	public static String paperId = "paperId";// 证件号码
	public static String card1 = "card1";// 证件信息1(备用)
	public static String card2 = "card2";// 证件信息2(备用)
	public static String psgCountry = "psgCountry";// 国籍
	public static String fax = "fax";
	public static String psgFirstname = "psgFirstname";// 名
	public static String member_no = "member_no";// 会员
	public static String creatDate = "creatDate";
	public static String dfaultpassenger = "dfaultpassenger";// 是否号下的默认乘机人
	public static int passengercount =0; //常旅客数量
	public static int maxcount = 0; //常旅客数量上限
	/**
	 * Static, so the Context from the most recent constructor call is the one the
	 * SharedPreferences helpers use.
	 */
	private static Context context;
	/**
	 * Every text column is VARCHAR(2000), so SQLite stores them with text affinity; flags such as
	 * "1" and creatDate values therefore sort as text unless a query casts them, and psgSex and
	 * freq are the only integer columns besides id.
	 */
	public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME // 创建表语句
			+ " (" + id + " INTEGER primary key autoincrement, " + ticketsetpasserdefault + " VARCHAR(2000),"
			+ hotelsetpasserdefault + " VARCHAR(2000)," + setlinkmandefault + " VARCHAR(2000)," + psgName + " VARCHAR(2000)," 
			+ psgEnglish + " VARCHAR(2000)," + phone + " VARCHAR(2000),"
			+ birthday + " VARCHAR(2000)," + psgType + " VARCHAR(2000)," + paperType + " VARCHAR(2000)," 
			+ paperId + " VARCHAR(2000)," + card1+ " VARCHAR(2000)," + card2 + " VARCHAR(2000)," 
			+ member_no + " VARCHAR(2000)," + creatDate + " VARCHAR(2000)," + dfaultpassenger + " VARCHAR(2000)," 
			+ "psgSex INTEGER," + "freq INTEGER," + psgCountry +" VARCHAR(2000)," +fax+ " VARCHAR(2000),"+psgFirstname+" VARCHAR(2000) )";
	public String extra = "";

	/**
	 * Both static fields are replaced here, so the static methods work only once at least one
	 * instance exists.
	 */
	public PassengerDao(Context context) {
		dbHelper = AppDatabase.getHelper(context);
		this.context = context;
	}

	/**
	 * 存储乘机人
	 */
	public boolean savePassenger(Passenger passenger) {
		// Any exception, including a null Passenger field passed as a bind argument, turns the
		// result to false.
		boolean result = true;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Writes twelve columns in the order of the bind array: the three count fields become
			// the three default flags, and passengerKey becomes creatDate.
			db.execSQL("insert into " + TABLE_NAME + " (" + ticketsetpasserdefault + "," + hotelsetpasserdefault + ","
					+ setlinkmandefault + "," + psgName + "," + psgEnglish + "," + phone + "," + paperType + ","
					+ paperId + "," + psgType + "," + birthday + "," + member_no + "," + creatDate + ") "
					+ "values(?,?,?,?,?,?,?,?,?,?,?,?)",
					new String[] { passenger.adultCount, passenger.childCount, passenger.infantCount, passenger.name, 
							passenger.lastName, passenger.telephone, passenger.credentialType, passenger.credentialNo, 
							passenger.type, passenger.birthday, passenger.memberNo, passenger.passengerKey });
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
		return result;
	}

	/**
	 * @param passenger
	 * 存储乘客信息
	 */
	public long insertPassenger(Passenger passenger) {
		// Stays -1 when building the values throws; db.insert also returns -1 when SQLite rejects
		// the row, and otherwise returns the new row id.
		long reslut = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Holds the same twelve column/field pairs as savePassenger, so both insert paths
			// produce rows that read back the same way.
			ContentValues values = new ContentValues();
			values.put(ticketsetpasserdefault, passenger.adultCount);
			values.put(hotelsetpasserdefault, passenger.childCount);
			values.put(setlinkmandefault, passenger.infantCount);
			values.put(psgName, passenger.name);
			values.put(psgEnglish, passenger.lastName);
			values.put(phone, passenger.telephone);
			values.put(paperType, passenger.credentialType);
			values.put(paperId, passenger.credentialNo);
			values.put(psgType, passenger.type);
			values.put(birthday, passenger.birthday);
			values.put(member_no, passenger.memberNo);
			values.put(creatDate, passenger.passengerKey);
			reslut = db.insert(TABLE_NAME, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return reslut;
	}
	/**
	 * Stores a contact by name and phone only; the other columns stay NULL.
	 */
	public boolean saveLinkman(Passenger passenger) {
		boolean result = true;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Example: lastName "ZHANG/SAN" is non-empty and has a slash, so it goes to
			// psgEnglish; an empty or slash-free lastName falls back to storing name in psgName. A
			// null lastName throws here and yields false.
			if(!passenger.lastName.equals("")&&passenger.lastName.contains("/")){
				db.execSQL("insert into " + TABLE_NAME + " (" +  psgEnglish + "," + phone  + ") "
						+ "values(?,?)",
						new String[] {  passenger.lastName,passenger.telephone });
			}else{
				db.execSQL("insert into " + TABLE_NAME + " (" + psgName + "," + phone  + ") "
						+ "values(?,?)",
						new String[] {  passenger.name,passenger.telephone });
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
		return result;
	}
	/**
	 * 按乘机人姓名判断是否已存储
	 */
	private boolean isSaved(Passenger passenger) {
		boolean result = true;
		// Non-empty lastName wins over name; a null lastName throws NullPointerException to the
		// caller.
		if (!passenger.lastName.equals("")) {
			if (findByName(passenger.lastName) == null) {
				result = false;
			}
		} else {
			if (findByName(passenger.name) == null) {
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Returns only the first matching row, or null when nothing matches or the query raises
	 * SQLiteException.
	 */
	public Passenger findByName(String name) {
		Passenger passenger = null;
		String sql;
		// Example: "LI/MING" has a slash and matches psgEnglish; "李明" has none and matches
		// psgName.
		if(name.contains("/")){
			sql = "select " + ticketsetpasserdefault + "," + hotelsetpasserdefault + ","
					+ setlinkmandefault + "," + psgName + "," + psgEnglish + "," + phone + "," + paperType + ","
					+ paperId + "," + psgType + "," + birthday + "," + member_no + "," + creatDate + "," + id+ " from " + TABLE_NAME
					+ " where " + psgEnglish + " = ?";
		}else{
			sql = "select " + ticketsetpasserdefault + "," + hotelsetpasserdefault + ","
					+ setlinkmandefault + "," + psgName + "," + psgEnglish + "," + phone + "," + paperType + ","
					+ paperId + "," + psgType + "," + birthday + "," + member_no + "," + creatDate + "," + id+ " from " + TABLE_NAME
					+ " where " + psgName + " = ?";
		}
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = dbHelper.getReadableDatabase();

			cur = db.rawQuery(sql, new String[] { name });
			if (cur.moveToNext()) {

				passenger = new Passenger();
				passenger.adultCount = cur.getString(0);
				passenger.childCount = cur.getString(1);
				passenger.infantCount = cur.getString(2);
				passenger.name = cur.getString(3);
				passenger.lastName = cur.getString(4);
				passenger.telephone = cur.getString(5);
				passenger.credentialType = cur.getString(6);
				passenger.credentialNo = cur.getString(7);
				passenger.type = cur.getString(8);
				passenger.birthday = cur.getString(9);
				passenger.memberNo = cur.getString(10);
				passenger.passengerKey = cur.getString(11);
				// The thirteenth selected column is id, so the row id ends up in remark, which
				// updateTicketPassenger later uses as its where id value.
				passenger.remark = cur.getString(12);
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return passenger;
	}
	
	/**
	 * Both the name and the phone must match exactly; the column for the name is chosen by the
	 * same slash rule as findByName.
	 */
	public Passenger findByNameAndPhone(String name,String phone1) {
		Passenger p = null;
		String sql;
		if(name.contains("/")){
			sql = "select " +  psgName + "," + psgEnglish + "," + phone + "," + paperType + ","
					+ paperId + "," + psgType + "," + birthday + "," + member_no + "," + creatDate+ " from " + TABLE_NAME
					+ " where " + psgEnglish + " = ? and "+ phone +"=?";
		}else{
			sql = "select " + psgName + "," + psgEnglish + "," + phone + "," + paperType + ","
					+ paperId + "," + psgType + "," + birthday + "," + member_no + "," + creatDate+ " from " + TABLE_NAME
					+ " where " + psgName + " = ? and "+ phone +"=?";
		}
		
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = dbHelper.getReadableDatabase();

			// String.valueOf turns a null phone1 into the text "null", so a null argument matches
			// only rows whose phone is literally that text.
			cur = db.rawQuery(sql, new String[] { name, String.valueOf(phone1) });
			if (cur.moveToNext()) {
				// The nine selected columns are passed to the constructor in select order, from
				// psgName through creatDate; id is not selected here.
				p = new Passenger(cur.getString(0), cur.getString(1),
						cur.getString(2), cur.getString(3), cur.getString(4),
						cur.getString(5), cur.getString(6), cur.getString(7),
						cur.getString(8));
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return p;
	}

	/**
	 * Walks every row with this phone and keeps the last one the cursor returns; the query has no
	 * ORDER BY, so that is SQLite's natural order.
	 */
	public Passenger findLastByPhone(String phone1) {
		Passenger p = null;
		String sql = "select " + psgName + "," + psgEnglish + "," + phone + "," + paperType + ","
				+ paperId + "," + psgType + "," + birthday + "," + member_no + "," + creatDate+ " from " + TABLE_NAME
				+ " where " + phone + "=?";
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = dbHelper.getReadableDatabase();

			cur = db.rawQuery(sql, new String[] { String.valueOf(phone1) });
			while (cur.moveToNext()) {
				p = new Passenger(cur.getString(0), cur.getString(1),
						cur.getString(2), cur.getString(3), cur.getString(4),
						cur.getString(5), cur.getString(6), cur.getString(7),
						cur.getString(8));
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return p;
	}

	/**
	 * Saves name, English name, birthday and type; paperType, paperId and phone are stored as
	 * empty strings instead of NULL.
	 */
	public boolean saveTraveler(Passenger passenger) {
		boolean result = true;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("insert into " + TABLE_NAME + " (" + psgEnglish + "," + psgName + "," + birthday + ","
					+ psgType + "," + paperType + "," + paperId + "," + phone + ") " + "values(?,?,?,?,?,?,?)",
					new String[] { passenger.lastName, passenger.name, passenger.birthday, passenger.type, "", "", "" });
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
		return result;
	}
	
	/**
	 * @param passenger
	 * 存储乘机人
	 */
	public void saveIfAbsent(Passenger passenger) {
		// Only psgEnglish and birthday are inserted for a new traveler.
		String sql = "insert into " + TABLE_NAME + " (" + psgEnglish + "," + birthday + ") " + "values(?,?)";
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// isSaved runs findByName, which opens and closes its own handle, before this insert
			// runs; when a match is found nothing is written.
			if (!isSaved(passenger)) {
				db = dbHelper.getWritableDatabase();
				db.execSQL(sql, new String[] { passenger.lastName, passenger.birthday });
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
	}

	/**
	 * @param passenger
	 * 删除乘机人
	 */
	public boolean deletePassenger(Passenger passenger) {
		// The delete runs in a transaction; endTransaction in finally commits only if
		// setTransactionSuccessful was reached, and otherwise rolls back.
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// Deletes every row with that name, not one row. When both lastName and name are
			// empty, no statement runs and the method still returns true.
			if (!passenger.lastName.equals("")) {
				db.execSQL("delete from " + TABLE_NAME + " where " + psgEnglish + "=?", new Object[] { passenger.lastName });
			} else if (!passenger.name.equals("")) {
				db.execSQL("delete from " + TABLE_NAME + " where " + psgName + "=?", new Object[] { passenger.name });
			}
			db.setTransactionSuccessful(); 
		} catch (SQLiteException se) {
			se.printStackTrace();
			// Returning from the catch block still runs the finally block, so the transaction is
			// ended and the handle closed.
			return false;
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
		return true;
	}
	/**
	 * Removes the single row with this primary key; success is set only after the transaction is
	 * marked successful.
	 */
	public ResultStatus deleteById(String id) {
		ResultStatus mResultStatus = new ResultStatus();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// PassengerDao.id is qualified because the parameter id shadows the column-name field;
			// without the prefix the row id itself would be used as the column name.
			db.execSQL("delete from " + TABLE_NAME + " where " + PassengerDao.id + "=?", new Object[] { String.valueOf(id) });
			db.setTransactionSuccessful();
			mResultStatus.success = true;
		} catch (SQLiteException se) {
			mResultStatus.success = false;
			se.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
		return mResultStatus;
	}

	/**
	 * @param memberNo
	 *            查询常用出行人信息
	 */

	public static ArrayList<Passenger> listByMember(String memberNo) {
		ArrayList<Passenger> list = new ArrayList<Passenger>();
		Cursor cur = null;
		String sql = "";
		String[] args = null;
		// An empty memberNo lists all rows with args left null; any other value filters on
		// member_no. A null memberNo throws here.
		if (memberNo.equals("")) {
			sql = "select " + ticketsetpasserdefault + "," + hotelsetpasserdefault + ","
					+ setlinkmandefault + "," + psgName + "," + psgEnglish + "," + phone + "," + paperType + ","
					+ paperId + "," + id + "," + psgType + "," + birthday + "," + member_no + "," + creatDate
					+ " from " + TABLE_NAME + " ORDER BY cast("+ticketsetpasserdefault + " as int) desc, creatDate desc";
		} else {
			sql = "select " + ticketsetpasserdefault + "," + hotelsetpasserdefault + ","
					+ setlinkmandefault + "," + psgName + "," + psgEnglish + "," + phone + "," + paperType + ","
					+ paperId + "," + id + "," + psgType + "," + birthday + "," + member_no + "," + creatDate
					+ " from " + TABLE_NAME + " where " + member_no + "=? ORDER BY cast("+ticketsetpasserdefault + " as int) desc, creatDate desc";
			args = new String[] { memberNo };
		}

		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cur = db.rawQuery(sql, args);
			while (cur.moveToNext()) {
				Passenger p = new Passenger();
				p.adultCount = cur.getString(0);
				p.childCount = cur.getString(1);
				p.infantCount = cur.getString(2);
				p.name = cur.getString(3);
				p.lastName = cur.getString(4);
				p.telephone = cur.getString(5);
				p.credentialType = cur.getString(6);
				p.credentialNo = cur.getString(7);
				// Column 8 is id, so remark again carries the row id.
				p.remark = cur.getString(8);
				p.type = cur.getString(9);
				p.birthday = cur.getString(10);
				p.memberNo = cur.getString(11);
				p.passengerKey = cur.getString(12);
				list.add(p);
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * 酒店选择入住人
	 */
	public static ArrayList<Passenger> listSortedByCreateDate(String memberNo) {
		ArrayList<Passenger> list = new ArrayList<Passenger>();
		Cursor cur = null;

		// Runs its own query and closes its handle before this method opens a new one.
		ArrayList<Passenger> passengerList = listHotelDefaults();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			// With no hotel default, order by creatDate alone; otherwise hotelsetpasserdefault
			// sorts first as text, so "1" comes before "0" and NULL.
			if(passengerList.size()==0){
				cur = db.query((TABLE_NAME), new String[] { ticketsetpasserdefault, hotelsetpasserdefault,
						setlinkmandefault, psgName, psgEnglish, phone, paperType, paperId, id, psgType, birthday,
						member_no, creatDate }, null, new String[] {}, null, null, creatDate + "  desc");
			}else{
				cur = db.query((TABLE_NAME), new String[] { ticketsetpasserdefault, hotelsetpasserdefault,
					setlinkmandefault, psgName, psgEnglish, phone, paperType, paperId, id, psgType, birthday,
					member_no, creatDate }, null, new String[] {}, null, null, hotelsetpasserdefault + "  desc," + creatDate + "  desc");
			}
			while (cur.moveToNext()) {
				Passenger p = new Passenger();
				p.adultCount = cur.getString(0);
				p.childCount = cur.getString(1);
				p.infantCount = cur.getString(2);
				p.name = cur.getString(3);
				p.lastName = cur.getString(4);
				p.telephone = cur.getString(5);
				p.credentialType = cur.getString(6);
				p.credentialNo = cur.getString(7);
				p.remark = cur.getString(8);
				p.type = cur.getString(9);
				p.birthday = cur.getString(10);
				p.memberNo = cur.getString(11);
				p.passengerKey = cur.getString(12);
				list.add(p);
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * 按机票默认乘机人和创建时间排序
	 */

	public static ArrayList<Passenger> listSortedByTicketDefault(String memberNo) {
		ArrayList<Passenger> list = new ArrayList<Passenger>();
		Cursor cur = null;

		
		// Both branches below use the same ORDER BY, so the size of this list does not change the
		// result order.
		ArrayList<Passenger> passengerList = listHotelDefaults();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			if(passengerList.size()==0){
				cur = db.query((TABLE_NAME), new String[]{ticketsetpasserdefault, hotelsetpasserdefault,
						setlinkmandefault, psgName, psgEnglish, phone, paperType, paperId, id, psgType, birthday,
						member_no, creatDate}, null, new String[] {}, null, null,"CAST ("+ticketsetpasserdefault+" AS INT)  desc," + creatDate + "  desc");
			}else{
				cur = db.query((TABLE_NAME), new String[]{ticketsetpasserdefault, hotelsetpasserdefault,
					setlinkmandefault, psgName, psgEnglish, phone, paperType, paperId, id, psgType, birthday,
					member_no, creatDate}, null, new String[] {}, null, null,"CAST(" + ticketsetpasserdefault + " AS INT)  desc," + creatDate + "  desc");
			}
			while (cur.moveToNext()) {
				Passenger p = new Passenger();
				p.adultCount = cur.getString(0);
				p.childCount = cur.getString(1);
				p.infantCount = cur.getString(2);
				p.name = cur.getString(3);
				p.lastName = cur.getString(4);
				p.telephone = cur.getString(5);
				p.credentialType = cur.getString(6);
				p.credentialNo = cur.getString(7);
				p.remark = cur.getString(8);
				p.type = cur.getString(9);
				p.birthday = cur.getString(10);
				p.memberNo = cur.getString(11);
				p.passengerKey = cur.getString(12);
				list.add(p);
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
	/**
	 * 按创建时间排序,将默认联系人置顶
	 */
	public static ArrayList<Passenger> listSortedByLinkmanDefault(String memberNo) {
		ArrayList<Passenger> list = new ArrayList<Passenger>();
		Cursor cur = null;

		// Checked beforehand because setlinkmandefault is sorted as text; without a default row
		// the order is creatDate alone.
		Passenger linkPassenger = findLinkmanDefault();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			if(linkPassenger==null){
				cur = db.query((TABLE_NAME), new String[] { ticketsetpasserdefault, hotelsetpasserdefault,
						setlinkmandefault, psgName, psgEnglish, phone, paperType, paperId, id, psgType, birthday,
						member_no, creatDate }, null, new String[] {}, null, null, creatDate + "  desc");
			}else{
				cur = db.query((TABLE_NAME), new String[] { ticketsetpasserdefault, hotelsetpasserdefault,
					setlinkmandefault, psgName, psgEnglish, phone, paperType, paperId, id, psgType, birthday,
					member_no, creatDate }, null, new String[] {}, null, null, setlinkmandefault + "  desc," + creatDate + "  desc");
			}
			while (cur.moveToNext()) {
				Passenger p = new Passenger();
				p.adultCount = cur.getString(0);
				p.childCount = cur.getString(1);
				p.infantCount = cur.getString(2);
				p.name = cur.getString(3);
				p.lastName = cur.getString(4);
				p.telephone = cur.getString(5);
				p.credentialType = cur.getString(6);
				p.credentialNo = cur.getString(7);
				p.remark = cur.getString(8);
				p.type = cur.getString(9);
				p.birthday = cur.getString(10);
				p.memberNo = cur.getString(11);
				p.passengerKey = cur.getString(12);
				list.add(p);
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

	 /**
	  * Deletes all listed travelers in one transaction, so an SQLiteException on any row rolls
	  * back every delete made before it.
	  */
	 public   boolean deletePassengers(ArrayList<Passenger> passengers){
		 SQLiteDatabase db =  null;
			try {
				db = dbHelper.getWritableDatabase(); 
				db.beginTransaction();
				for(Passenger p : passengers){
					// Same rule as deletePassenger: a non-empty lastName deletes by psgEnglish,
					// otherwise by psgName; a null lastName throws NullPointerException, and
					// finally still ends the transaction.
					if(!p.lastName.equals("")){
						String sql = "delete from " + TABLE_NAME + " where " + psgEnglish + "=?";
						db.execSQL(sql, new Object[] { p.lastName });
					}else {
						String sql = "delete from " + TABLE_NAME + " where " + psgName + "=?";
						db.execSQL(sql, new Object[] { String.valueOf(p.name) });
					}
				}
				db.setTransactionSuccessful();
			} catch (SQLiteException se) {
				se.printStackTrace();
				return false;
			} finally {
				if (db != null) {
					db.endTransaction();
					db.close();
				}
			}
			return true;
	}
	/**
	 * @param phone1
	 * 根据手机号码查询联系人
	 */
	public Passenger findByPhone(String phone1) {
		Passenger p = null;
		String sql = "select " + psgName + "," + psgEnglish+ "," + phone + "," + paperType + ","
				+ paperId + "," + psgType + "," + birthday + "," + member_no + "," + creatDate+ " from " + TABLE_NAME
				+ " where " + phone + " = ?";
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = dbHelper.getReadableDatabase();

			cur = db.rawQuery(sql, new String[] { String.valueOf(phone1) });
			if (cur.moveToNext()) {

				p = new Passenger(cur.getString(0), cur.getString(1),
						cur.getString(2), cur.getString(3), cur.getString(4),
						cur.getString(5), cur.getString(6), cur.getString(7),
						cur.getString(8));
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return p;
	}
	// 获取可用乘机人列表
	public static ArrayList<Passenger> listAvailablePassengers(String memberNo){
		// Starts from the contact-default order, so the filtered list keeps that order.
		ArrayList<Passenger> allList = listSortedByLinkmanDefault(memberNo);
		if(allList!=null){
			ArrayList<Passenger> enPassengers = new ArrayList<Passenger>();
			for (Passenger bean : allList) {
				// Drops every entry whose type equals this code; the constant is on the left so a
				// null type is kept rather than throwing.
				if (!"0002300002".equals(bean.type)) {
					enPassengers.add(bean);
				}
			}
			return enPassengers;
		
		}
		return null;
	}
	// 获取可用入住人列表
	public static ArrayList<Passenger> listAvailableGuests(String memberNo){
		// Returns a new list holding every element of listSortedByCreateDate in the same order;
		// the null check never fires because that method always returns a list.
		ArrayList<Passenger> allList = listSortedByCreateDate(memberNo);
		if(allList!=null){
			ArrayList<Passenger> enPassengers = new ArrayList<Passenger>();
			for (Passenger bean : allList) {
					enPassengers.add(bean);
			}
			return enPassengers;
		
		}
		return null;
	}


	/**
	 * Returns every row whose ticket flag is exactly the text '1'; both branches build the same
	 * SQL, so memberNo only has to be non-null.
	 */
	public static ArrayList<Passenger> listTicketDefaults(String memberNo) {
		ArrayList<Passenger> list = new ArrayList<Passenger>();
		Cursor cur = null;
		String sql = "";
		if (memberNo.equals("")) {
			sql = "select " + ticketsetpasserdefault + "," + hotelsetpasserdefault + ","
					+ setlinkmandefault + "," + psgName + "," + psgEnglish + "," + phone + "," + paperType + ","
					+ paperId + "," + id + "," + psgType + "," + birthday + "," + member_no + "," + creatDate
					+ " from " + TABLE_NAME + " where " + ticketsetpasserdefault + "='1'";
		} else {
			sql = "select " + ticketsetpasserdefault + "," + hotelsetpasserdefault + ","
					+ setlinkmandefault + "," + psgName + "," + psgEnglish + "," + phone + "," + paperType + ","
					+ paperId + "," + id + "," + psgType + "," + birthday + "," + member_no + "," + creatDate
					+ " from " + TABLE_NAME + " where " + ticketsetpasserdefault + "='1'";
					
		}

		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cur = db.rawQuery(sql, null);
			while (cur.moveToNext()) {
				Passenger p = new Passenger();
				p.adultCount = cur.getString(0);
				p.childCount = cur.getString(1);
				p.infantCount = cur.getString(2);
				p.name = cur.getString(3);
				p.lastName = cur.getString(4);
				p.telephone = cur.getString(5);
				p.credentialType = cur.getString(6);
				p.credentialNo = cur.getString(7);
				p.remark = cur.getString(8);
				p.type = cur.getString(9);
				p.birthday = cur.getString(10);
				p.memberNo = cur.getString(11);
				p.passengerKey = cur.getString(12);
				list.add(p);
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
	
	/**
	 *机票--修改数据库 
	 */
	public Boolean updateTicketPassenger(Passenger passenger) { 
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Empty name means an English traveler: lastName is written to psgEnglish, otherwise
			// name goes to psgName. The other name column is left as it is.
			if(passenger.name.equals("")){
				db.execSQL(
						"Update ofenperson set psgType = ? ,psgEnglish=? ,paperType=? ,paperId=? ,ticketsetpasserdefault=? ,creatDate=? ,birthday=? where id=?",
						new String[] { passenger.type,passenger.lastName, passenger.credentialType, passenger.credentialNo,
								passenger.adultCount, passenger.passengerKey,passenger.birthday,
								passenger.remark });
			}else{
				db.execSQL(
						"Update ofenperson set psgType = ? ,psgName=? ,paperType=? ,paperId=? ,ticketsetpasserdefault=? ,creatDate=? ,birthday=? where id=?",
						new String[] { passenger.type,passenger.name, passenger.credentialType, passenger.credentialNo,
								passenger.adultCount, passenger.passengerKey,passenger.birthday,
								passenger.remark });
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return true;
	}
	
	/**
	 *酒店--修改数据库  
	 */
	public Boolean updateHotelPassenger(String hotelsetpasserdefault, String name, String id) { 
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if(name.contains("/")){
				db.execSQL(
						"Update ofenperson set hotelsetpasserdefault = ? ,psgEnglish=?"
								+ "where id=?",
						new String[] { hotelsetpasserdefault,name, id });
			}else{
				db.execSQL(
						"Update ofenperson set hotelsetpasserdefault = ? ,psgName=?"
								+ "where id=?",
						new String[] { hotelsetpasserdefault,name, id });
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return true;
	}

	/**
	 *联系人--修改数据库  
	 */
	public boolean updateLinkman(String setlinkmandefault, String name, String phone, String id) {
		boolean result = true;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if(name.contains("/")){
				db.execSQL(
						"Update ofenperson set setlinkmandefault = ?,psgEnglish=?,phone=? "
								+ "where id=?",
						new String[] { setlinkmandefault,name, phone, id });
			}else{
				db.execSQL(
						"Update ofenperson set setlinkmandefault = ?,psgName=?,phone=? "
								+ "where id=?",
						new String[] { setlinkmandefault,name, phone, id });
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			if (db != null)
				db.close();
		}
		return result;
	
	}
	
	/**
	 *获取默认联系人的id
	 */
	public  String getDefaultLinkmanId() {
		String result = "";
		Cursor cur = null;
		String sql = "select " + id + " from " + TABLE_NAME
				+ " where  setlinkmandefault = '1'";
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();

			cur = db.rawQuery(sql, null);
			if (cur.moveToNext()) {
				result = cur.getString(0);
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
			result = "";
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return result;
	}
	/**
	 * Sets the contact flag of one row to "0"; the result reflects only whether a handle was
	 * obtained, since finally returns true whenever db is non-null.
	 */
	public Boolean clearLinkmanDefault(String id) { 
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("Update ofenperson set setlinkmandefault = ? where id=?",new String[] { "0", id });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
				return true;
			}
		}
		return false;
	}

	
	/**
	 * Rebuilds check-in entries from the comma-separated text stored by saveLatestCheckIn; it
	 * reads the static context, so a PassengerDao must have been built first.
	 */
	@SuppressLint("NewApi")
	public static ArrayList<Passenger> loadLatestCheckIn(){
		ArrayList<Passenger> resultList = new ArrayList<Passenger>();
		SharedPreferences latestCheckIn = context.getSharedPreferences("LATEST_CHECK_IN", Context.MODE_APPEND);
		String value = latestCheckIn.getString("LATEST_CHECK_IN_CUSTOMERS", "");
		// An empty stored value, which is also the default when the key is missing, yields an
		// empty list.
		if(!value.isEmpty()){
			String[] trimVal = null;
			if(value.contains(","))
				 trimVal = value.split(",");
			else trimVal = new String[]{value};
			// Example: "A,,B" splits into "A", "" and "B"; the empty piece is skipped, so two
			// passengers are returned.
			int length = trimVal.length;
			for (int i = 0; i < length; i++) {
				String temp = trimVal[i];
				if(!temp.isEmpty()){
					Passenger item = new Passenger();
					// StringUtils.isSingleByte decides whether the entry fills lastName or name,
					// matching the two name columns.
					if(!StringUtils.isSingleByte(temp))
						item.name = temp;
					else item.lastName = temp;
					resultList.add(item);
				}
			}
		}
		
		return resultList;
	
	}

	// 保存最近入住人
	public static void saveLatestCheckIn(String customers){
		SharedPreferences preferences = context.getSharedPreferences("LATEST_CHECK_IN", Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
		SharedPreferences.Editor editorvalue = preferences.edit();
		editorvalue.putString("LATEST_CHECK_IN_CUSTOMERS",customers);
		editorvalue.commit();
	}

	/**
	 * 查询所有酒店默认入住人
	 */
	public static ArrayList<Passenger> listHotelDefaults() {
		
		// Selects only rows whose hotel flag is "1", then reorders them in memory with
		// ItemComparator after the SQL order.
		ArrayList<Passenger> listPassengers = new ArrayList<Passenger>();
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = dbHelper.getReadableDatabase();
			cur = db.query((TABLE_NAME), new String[] { ticketsetpasserdefault, hotelsetpasserdefault, 
					setlinkmandefault, psgName, psgEnglish, phone, paperType, paperId, id, psgType, 
					birthday, member_no, creatDate}, hotelsetpasserdefault + "=?", new String[] { "1" }, null, null, hotelsetpasserdefault + "  desc," + creatDate + "  desc");
			while (cur.moveToNext()) {
				Passenger p = new Passenger();
				p.adultCount = cur.getString(0);
				p.childCount = cur.getString(1);
				p.infantCount = cur.getString(2);
				p.name = cur.getString(3);
				p.lastName = cur.getString(4);
				p.telephone = cur.getString(5);
				p.credentialType = cur.getString(6);
				p.credentialNo = cur.getString(7);
				p.remark = cur.getString(8);
				p.type = cur.getString(9);
				p.birthday = cur.getString(10);
				p.memberNo = cur.getString(11);
				p.passengerKey = cur.getString(12);
				listPassengers.add(p);

			}
			// Returning inside try still runs finally, so cursor and database are closed before
			// the caller gets the list.
			if (listPassengers.size() > 0) {
				Collections.sort(listPassengers, new ItemComparator());
				return listPassengers;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return listPassengers;

	}
	
	/**
	 * 查询默认联系人
	 */
	public static Passenger findLinkmanDefault() {
		// Walks all rows flagged '1' and keeps the last one the cursor returns.
		Cursor cur = null;
		SQLiteDatabase db = null;

		String sql = "select " + ticketsetpasserdefault + "," + hotelsetpasserdefault + ","
				+ setlinkmandefault + "," + psgName + "," + psgEnglish + "," + phone + "," + paperType + ","
				+ paperId + "," + id + "," + psgType + "," + birthday + "," + member_no + "," + creatDate
				+ " from " + TABLE_NAME + " where  setlinkmandefault = '1'";

		try {
			db = dbHelper.getReadableDatabase();
			cur = db.rawQuery(sql, null);
			Passenger p = null;
			while (cur.moveToNext()) {
				p = new Passenger();
				p.adultCount = cur.getString(0);
				p.childCount = cur.getString(1);
				p.infantCount = cur.getString(2);
				p.name = cur.getString(3);
				p.lastName = cur.getString(4);
				p.telephone = cur.getString(5);
				p.credentialType = cur.getString(6);
				p.credentialNo = cur.getString(7);
				p.remark = cur.getString(8);
				p.type = cur.getString(9);
				p.birthday = cur.getString(10);
				p.memberNo = cur.getString(11);
				p.passengerKey = cur.getString(12);
			}
			// null when no row is flagged; the trailing return null covers an SQLiteException.
			return p;

		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return null;
	}
}
