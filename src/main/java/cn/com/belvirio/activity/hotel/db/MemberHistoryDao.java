/*
 * Keeps a member's saved payment-card details in the INFOMEMBERHIS table. The constructors capture
 * a card type, defaulting to "hotel", and the member number. They also prebuild an eleven-column
 * select filtered by that member, which queryAll, findById and findByHolderAndCard extend and map
 * into MemberPayInfo in one fixed column order. save inserts only when findByHolderAndCard finds
 * no match, then writes the new row's ID into paymentType. deleteAll later uses paymentType as the
 * row key.
 */
package cn.com.belvirio.activity.hotel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.hotel.model.StringArrayHolder;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;
import cn.com.belvirio.database.AppDatabase;
import cn.com.belvirio.database.AppDatabase.DbOpenHelper;

import java.util.ArrayList;

public class MemberHistoryDao {

	public static final String TABLE_NAME = "INFOMEMBERHIS";
	
	public static String COLUMN_ID = "ID";
	
	public static String COLUMN_MEMBER_ID = "MEMBERID";
	
	public static String COLUMN_PAPER_TYPE = "PAPERTYPE";
	
	public static String COLUMN_PAPER_ID = "PAPERID";
	
	public static String COLUMN_CHARGE_CARD_NM = "CHARGECARDNM";
	
	public static String COLUMN_BANK_NAME = "BANKNAME";
	
	public static String COLUMN_EFFECT_CARD_TIME = "EFFECTCARDTIME";
	
	public static String COLUMN_CHARGE_CARD = "CHARGECARD";
	
	public static String COLUMN_CHARGE_VALIDATE_NO = "CHARGEVALIDATENO";
	
	public static String COLUMN_CARDHOLDER = "CARDHOLDER";

	public static String COLUMN_MOBILE_PHONE = "MOBILETELPHONE";
	
	public static String COLUMN_CARD_TYPE = "card_type";
	
	public static String COLUMN_MEMBER_NO = "member_no";

	public static final String CREATE_TABLE_SQL = "create table  " + TABLE_NAME 
			+ " (" + COLUMN_ID  + " INTEGER primary key autoincrement, "
			+ COLUMN_MEMBER_ID  + " VARCHAR(2000)," + COLUMN_PAPER_TYPE  + " VARCHAR(2000),\t" 
			+ COLUMN_PAPER_ID + " VARCHAR(2000),\t" + COLUMN_CHARGE_CARD_NM
			+ " VARCHAR(2000),\t" + COLUMN_BANK_NAME + " VARCHAR(2000),\t"+ COLUMN_EFFECT_CARD_TIME
			+ " VARCHAR(2000),\t" + COLUMN_CHARGE_CARD + " VARCHAR(2000),\t"+ COLUMN_CHARGE_VALIDATE_NO
			+ " VARCHAR(2000),\t" + COLUMN_CARDHOLDER + " VARCHAR(2000),\t" 
			+ COLUMN_MOBILE_PHONE + " VARCHAR(2000),"+ COLUMN_MEMBER_NO+" VARCHAR(2000) )";
	
	DbOpenHelper dbHelper = null;
	
	String cardType = null;
	
	String selectQuery = null;
	
	/**
	 * Read once at construction, so reads keep the member current at that time, while inserts call
	 * BaseActivity.getMemberNo() afresh.
	 */
	String memberNo = null;

	public MemberHistoryDao(Context context) {
		dbHelper = AppDatabase.getHelper(context);
		cardType = "hotel";
		memberNo = String.valueOf(BaseActivity.getMemberNo());
		// The query ends with the member placeholder, so callers append only "and" clauses and
		// pass memberNo as the first bound argument.
		selectQuery = "SELECT " + COLUMN_ID + ", " + COLUMN_MEMBER_ID
				+ ","+ COLUMN_PAPER_TYPE + "," + COLUMN_PAPER_ID + ","+ COLUMN_CHARGE_CARD_NM
				+ "," + COLUMN_BANK_NAME + "," + COLUMN_EFFECT_CARD_TIME	+ "," + COLUMN_CHARGE_CARD
				+ "," + COLUMN_CHARGE_VALIDATE_NO + "," + COLUMN_CARDHOLDER
				+ "," + COLUMN_MOBILE_PHONE
				+ " FROM INFOMEMBERHIS where "+COLUMN_MEMBER_NO +" = ?";
	}

	public MemberHistoryDao(Context context, String cardType) {
		dbHelper = AppDatabase.getHelper(context);
		this.cardType = cardType;
		memberNo = String.valueOf(BaseActivity.getMemberNo());
		selectQuery = "SELECT " + COLUMN_ID + ", " + COLUMN_MEMBER_ID
				+ ","+ COLUMN_PAPER_TYPE + "," + COLUMN_PAPER_ID + ","+ COLUMN_CHARGE_CARD_NM
				+ "," + COLUMN_BANK_NAME + "," + COLUMN_EFFECT_CARD_TIME	+ "," + COLUMN_CHARGE_CARD
				+ "," + COLUMN_CHARGE_VALIDATE_NO + "," + COLUMN_CARDHOLDER
				+ "," + COLUMN_MOBILE_PHONE
				+ " FROM INFOMEMBERHIS where "+COLUMN_MEMBER_NO +" = ?";
	}

	/**
	 * Builds an eleven-value insert without running it, and unlike save it leaves card_type unset.
	 * The BANKNAME column receives cardMonth, the same pairing the readers use when they map
	 * column 5 back to cardMonth.
	 */
	public static StringArrayHolder buildInsert(MemberPayInfo info) {
		StringArrayHolder holder = new StringArrayHolder();
		holder.name = "insert into " + TABLE_NAME + " ("
				+ COLUMN_MEMBER_ID + "," + COLUMN_PAPER_TYPE + ","
				+ COLUMN_PAPER_ID + "," + COLUMN_CHARGE_CARD_NM + ","
				+ COLUMN_BANK_NAME + "," + COLUMN_EFFECT_CARD_TIME + ","
				+ COLUMN_CHARGE_CARD + "," + COLUMN_CHARGE_VALIDATE_NO + ","
				+ COLUMN_CARDHOLDER + "," + COLUMN_MOBILE_PHONE+","
				+ COLUMN_MEMBER_NO+") VALUES(?,?,?,?,?,?,?,?,?,?,?) ";
		holder.values = new String[] { info.memberId, info.paperType,info.paperId, info.chargeCardName,
				info.cardMonth,	info.effectCardTime, info.chargeCard,
				info.chargeValidateNo, info.cardHolder, info.mobilePhone, BaseActivity.getMemberNo()};
		return holder;
	}
	
	public static String buildMaxIdQuery() {
		String query = "select MAX(" + COLUMN_ID + ") from " + TABLE_NAME;
		return query;
	}
	
	/**
	 * Column 0, the row ID, goes into paymentType, and columns 1 to 10 follow the select order.
	 * Returns an empty list when the member has no rows and null after an SQLiteException.
	 */
	public ArrayList<MemberPayInfo> queryAll() {
		String str = selectQuery;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<MemberPayInfo> queryUsualPlaList = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(str, new String[] { memberNo });
			queryUsualPlaList = new ArrayList<MemberPayInfo>();
			while (cursor.moveToNext()) {
				MemberPayInfo info = new MemberPayInfo();
				info.paymentType = cursor.getInt(0);
				info.memberId = cursor.getString(1);
				info.paperType = cursor.getString(2);
				info.paperId = cursor.getString(3);
				info.chargeCardName = cursor.getString(4);
				info.cardMonth = cursor.getString(5);
				info.effectCardTime = cursor.getString(6);
				info.chargeCard = cursor.getString(7);
				info.chargeValidateNo = cursor.getString(8);
				info.cardHolder = cursor.getString(9);
				info.mobilePhone = cursor.getString(10);
				queryUsualPlaList.add(info);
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

	public MemberPayInfo findById(int id) {
		// id is an int and is written into the SQL text, so memberNo remains the only bound
		// argument.
		String str = selectQuery + " and "+ COLUMN_ID + " = " + id;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		MemberPayInfo info = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(str, new String[] { memberNo });
			// ID is the primary key, so at most one row matches, and info stays null when none
			// does.
			while (cursor.moveToNext()) {
				info = new MemberPayInfo();
				info.paymentType = cursor.getInt(0);
				info.memberId = cursor.getString(1);
				info.paperType = cursor.getString(2);
				info.paperId = cursor.getString(3);
				info.chargeCardName = cursor.getString(4);
				info.cardMonth = cursor.getString(5);
				info.effectCardTime = cursor.getString(6);
				info.chargeCard = cursor.getString(7);
				info.chargeValidateNo = cursor.getString(8);
				info.cardHolder = cursor.getString(9);
				info.mobilePhone = cursor.getString(10);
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
		return info;
	}
	
	/**
	 * Returns true both after an insert and when a card with the same holder and card name already
	 * exists, leaving paymentType unchanged in that case. Only an SQLiteException yields false.
	 */
	public boolean save(MemberPayInfo info) {
		String str = "insert into "+TABLE_NAME+" (" +
				COLUMN_MEMBER_ID+","+COLUMN_PAPER_TYPE+","+ COLUMN_PAPER_ID+","+COLUMN_CHARGE_CARD_NM
				+","+ COLUMN_BANK_NAME+","+COLUMN_EFFECT_CARD_TIME
				+","+ COLUMN_CHARGE_CARD+","+COLUMN_CHARGE_VALIDATE_NO
				+","+ COLUMN_CARDHOLDER+","+COLUMN_MOBILE_PHONE+","+COLUMN_CARD_TYPE
				+","+COLUMN_MEMBER_NO
				+") VALUES(?,?,?,?,?,?,?,?,?,?,?,?) ";
		SQLiteDatabase db = null;
		try {
			if (!exists(info)) {
				db = dbHelper.getWritableDatabase();
				db.execSQL(str, new String[] { info.memberId, info.paperType,info.paperId,
								info.chargeCardName,info.cardMonth,info.effectCardTime,info.chargeCard,
								info.chargeValidateNo,info.cardHolder,info.mobilePhone,cardType,
								BaseActivity.getMemberNo()});
				// The new row carries this instance's cardType, and autoincrement gives it the
				// largest ID, so the maximum for that card type is its own ID. For example, if
				// "hotel" rows 3 and 7 exist and the table's highest ID is 7, the new row gets 8
				// and paymentType becomes 8.
				info.paymentType = queryMaxId();
			}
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
	 * Filters by card type only, not by member, and returns 0 when the query throws.
	 */
	public int queryMaxId() {
		String sql = "select max(" + COLUMN_ID + ") from " + TABLE_NAME+" where "+COLUMN_CARD_TYPE+"=?";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int id = 0;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, new String[] { String.valueOf(cardType) });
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
	 * Removes rows by the ID held in each paymentType, all in one transaction. An exception before
	 * setTransactionSuccessful rolls every delete back, and an empty list returns true. The ID is
	 * written quoted, e.g. '8', and SQLite converts it to compare with the integer column.
	 */
	public boolean deleteAll(ArrayList<MemberPayInfo> cars) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			for (MemberPayInfo car : cars) {
				String sql = "delete from " + TABLE_NAME + " where " + COLUMN_ID
						+ "='" + car.paymentType + "'";
				db.execSQL(sql);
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
				db = null;
			}
		}
	}
	
	/**
	 * Two cards count as the same when cardholder and card name match for this member, and every
	 * other field is ignored.
	 */
	public boolean exists(MemberPayInfo info) {
		MemberPayInfo br = this.findByHolderAndCard(info.cardHolder,info.chargeCardName);
		return br != null;
	}
	
	/**
	 * The arguments follow the placeholder order: member first, then holder and card name. Returns
	 * the first match or null, and a null argument is bound as the text "null" through
	 * String.valueOf.
	 */
	public MemberPayInfo findByHolderAndCard(String cardHolder,String cardNo) {
		String str = selectQuery + " and "+ COLUMN_CARDHOLDER + " = ?"
				+" and "+COLUMN_CHARGE_CARD_NM + " = ?";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		MemberPayInfo br = null;
		try {
			br = null;
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(str, new String[] { memberNo, String.valueOf(cardHolder), String.valueOf(cardNo) });
			if (cursor.moveToNext()) {
				br = new MemberPayInfo();
				br.paymentType = cursor.getInt(0);
				br.memberId = cursor.getString(1);
				br.paperType = cursor.getString(2);
				br.paperId = cursor.getString(3);
				br.chargeCardName = cursor.getString(4);
				br.cardMonth = cursor.getString(5);
				br.effectCardTime = cursor.getString(6);
				br.chargeCard = cursor.getString(7);
				br.chargeValidateNo = cursor.getString(8);
				br.cardHolder = cursor.getString(9);
				br.mobilePhone = cursor.getString(10);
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
		return br;
	}
	
}
