/*
 * Stores a member's delivery addresses in the SQLite table "address" and reads them back, tied to
 * the member number that BaseActivity.getMemberNo() returns at call time. Each instance method
 * opens its own handle from the shared AppDatabase helper and closes it in a finally block before
 * returning, so the helper is the only state kept between calls. Errors are caught and returned as
 * a false ResultStatus or boolean, a 0 id, or a null result rather than thrown. The two static
 * builders only produce SQL for a caller to run elsewhere.
 */
package cn.com.belvirio.activity.hotel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.common.model.ResultStatus;
import cn.com.belvirio.activity.my12580.model.Address;
import cn.com.belvirio.activity.hotel.model.StringArrayHolder;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

public class AddressDao {
	
	public static final String TABLE_NAME = "address";
	
	/**
	 * These names are concatenated into CREATE_TABLE_SQL and into the insert and select builders,
	 * but update() spells its column names literally, so a rename here must also be made there.
	 */
	public static String ID_COLUMN = "id";
	public static String RECIPIENTS_COLUMN = "RECIPIENTS";	//收件人
	public static String RECIPIENTS_TEL_COLUMN = "RECIPIENTSTEL";//联系电话
	public static String PROVINCE_ID_COLUMN = "PROVINCE_ID";//省份ID
	public static String CITY_ID_COLUMN = "CITY_ID";//市ID
	public static String TOWN_ID_COLUMN = "TOWN_ID";//县或市辖区ID
	public static String ADDRESS_COLUMN = "ADDRESS";//收件地址
	public static String ZIPCODE_COLUMN = "ZIPCODE";//邮政编码
	public static String MEMBER_NO_COLUMN = "member_no";//用户编号
	public static String CREATE_DATE_COLUMN = "creatDate";//创建时间
	
	/**
	 * Every column except the autoincrement id is declared as text, so region ids and the creation
	 * date are stored, compared and sorted as strings.
	 */
	public static final String CREATE_TABLE_SQL =
			" create table "+TABLE_NAME+" (" +
					ID_COLUMN+" INTEGER primary key autoincrement, "+ 
					RECIPIENTS_COLUMN+" VARCHAR(2000),\t"+
					RECIPIENTS_TEL_COLUMN+" VARCHAR(2000),\t"+
					PROVINCE_ID_COLUMN+" VARCHAR(2000),\t"+
					CITY_ID_COLUMN+" VARCHAR(2000),\t"+
					TOWN_ID_COLUMN+" VARCHAR(2000),\t"+
					ADDRESS_COLUMN+" VARCHAR(2000),\t"+
					ZIPCODE_COLUMN+" VARCHAR(2000),"+
					MEMBER_NO_COLUMN+" VARCHAR(2000),"+
					CREATE_DATE_COLUMN+" VARCHAR(2000)"+
					" )";
	
	/**
	 * Obtained once per instance; every method opens a database from it on each call and closes it
	 * before returning.
	 */
	AppDatabase.DbOpenHelper dbHelper = null;
	
	public AddressDao(Context context) {
		dbHelper = AppDatabase.getHelper(context);
	}
	
	/**
	 * Builds a parameterised insert and its five bound values for a caller to execute. Unlike
	 * insert(), it leaves the province, city, town and creation-date columns unset, and it reads
	 * the member number when the statement is built, not when it is executed.
	 */
	public static StringArrayHolder createInsertStatement(Address addressInfo) {
		StringArrayHolder result = new StringArrayHolder();
		result.name = "insert into "+TABLE_NAME+" ("+
				RECIPIENTS_COLUMN+","+
				RECIPIENTS_TEL_COLUMN+","+
				ADDRESS_COLUMN		 +","+
				ZIPCODE_COLUMN		 +","+
				MEMBER_NO_COLUMN		 +
				") values(?,?,?,?,?)";
		String values[] = new String[5];
		values[0] = addressInfo.recipients;
		values[1] = addressInfo.recipientsTel;
		values[2] = addressInfo.address;
		values[3] = addressInfo.zipCode;
		values[4] = BaseActivity.getMemberNo();
		
		result.values = values;
		return result;
	}
	
	/**
	 * Same query that getMaxId() runs, returned as text for a caller to execute.
	 */
	public static String createMaxIdSql() {
		String sql = "select MAX("+ID_COLUMN+") from "+TABLE_NAME;
		return sql;
	}
	
	/**
	 * 插入地址
	 */
	public ResultStatus insert(Address addressInfo) {
		// execSQL returns no row id, so the ResultStatus only reports whether the statement ran; a
		// constraint or syntax error arrives as SQLiteException and sets success to false.
		ResultStatus res = new ResultStatus();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			String sql = "insert into "+TABLE_NAME+" ("+
					RECIPIENTS_COLUMN		+","+
					RECIPIENTS_TEL_COLUMN	+","+
					PROVINCE_ID_COLUMN		+","+
					CITY_ID_COLUMN			+","+
					TOWN_ID_COLUMN			+","+
					ADDRESS_COLUMN			+","+
					ZIPCODE_COLUMN			+","+
					MEMBER_NO_COLUMN		+","+
					CREATE_DATE_COLUMN		+
					") values(?,?,?,?,?,?,?,?,?)";
			// Nine values bound in the order of the column list; the member number comes from the
			// current session rather than from addressInfo.
			db.execSQL(sql, new String[]{
					addressInfo.recipients,
					addressInfo.recipientsTel,
					addressInfo.provinceId,
					addressInfo.cityId,
					addressInfo.townId,
					addressInfo.address,
					addressInfo.zipCode,
					BaseActivity.getMemberNo(),
					addressInfo.createDate
			});
			res.success = true;
		} catch (SQLiteException e) {
			res.success = false;
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return res;
	}
	
	
	/**
	 * 查询数据库中最大ID
	 */
	public int getMaxId() {
		String sql = "select max("+ID_COLUMN+") from "+TABLE_NAME;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		// Also the value returned when the query throws, so a failure and an empty result both
		// give 0.
		int maxId = 0;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			// MAX() always yields exactly one row, and that row holds NULL when the table is
			// empty.
			if (cursor.moveToNext()) {
				maxId = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
			if(db != null){
				db.close();
			}
		}
		return maxId;
	}

	public ResultStatus delete(String id) {
		// The delete runs inside a transaction: if execSQL throws, endTransaction in the finally
		// block rolls back because setTransactionSuccessful was never reached.
		ResultStatus res = new ResultStatus();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			StringBuilder sql = new StringBuilder();
			sql.append("delete from ").append(TABLE_NAME);
			sql.append(" where ").append(ID_COLUMN).append("=?");
			db.beginTransaction();
			// A null id is bound as the text "null"; deleting zero rows still reports success.
			db.execSQL(sql.toString(), new Object[]{String.valueOf(id)});
			db.setTransactionSuccessful();
			
			res.success = true;
		} catch (SQLiteException e) {
			res.success = false;
			e.printStackTrace();
		} finally {
			// db is null only when getWritableDatabase threw, and in that case no transaction was
			// begun.
			if(db != null){
				db.endTransaction();
				db.close();
			}
		}
		return res;
	}

	/**
	 * Overwrites every column except member_no for the row whose id equals addressInfo.id. Returns
	 * true once execSQL completes even if no row matched, and false on any exception, after the
	 * finally block has closed the database.
	 */
	public boolean update(Address addressInfo){
		String tableName = TABLE_NAME;
		StringBuilder sql = new StringBuilder();
		sql.append("Update ").append(tableName);
		sql.append(" set RECIPIENTS = ?,");
		sql.append("RECIPIENTSTEL=?,PROVINCE_ID=?,CITY_ID=?,TOWN_ID=?," +
				"ADDRESS=?,ZIPCODE=?,creatDate=? " +
				"where id =?");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			String[] params = new String[]{
					addressInfo.recipients,
					addressInfo.recipientsTel,
					addressInfo.provinceId,
					addressInfo.cityId,
					addressInfo.townId,
					addressInfo.address,
					addressInfo.zipCode,
					addressInfo.createDate,
					addressInfo.id
			};
			db.execSQL(sql.toString(),params);
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db != null){
				db.close();
			}
		}
		return false;
	}

	/**
	 * Matching is by recipient name within the current member only, so a second address for the
	 * same recipient counts as existing.
	 */
	public boolean exists(Address addressInfo) {
		Address addressInfo2 = findByRecipients(addressInfo.recipients);
		return addressInfo2 != null;
	}

	/**
	 * 按收件人查询
	 */
	public Address findByRecipients(String recipients) {
		// Loads only the id, phone, address and zip code of the first matching row; recipients is
		// copied from the argument, and the region ids and creation date stay unset. A null
		// recipients becomes the text "null" through String.valueOf.
		StringBuilder sql = new StringBuilder();
		sql.append("select ").append(ID_COLUMN).append(",");
		sql.append(RECIPIENTS_TEL_COLUMN).append(",");
		sql.append(ADDRESS_COLUMN).append(",");
		sql.append(ZIPCODE_COLUMN).append(" from ").append(TABLE_NAME);
		sql.append(" where ").append(RECIPIENTS_COLUMN).append(" = ? ");
		sql.append(" and ").append(MEMBER_NO_COLUMN).append("=?");
		String[] args = new String[]{String.valueOf(recipients), String.valueOf(BaseActivity.getMemberNo())};
		SQLiteDatabase db = null;
		Cursor cursor = null;
		Address info = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql.toString(), args);
			if(cursor.moveToNext()){
				info = new Address();
				info.id = cursor.getString(0);
				info.recipients = recipients;
				info.recipientsTel = cursor.getString(1);
				info.address = cursor.getString(2);
				info.zipCode = cursor.getString(3);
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
		return info;
	}

	/**
	 * 查询数据库中所有的地址
	 */
	public ArrayList<Address> findAll() {
		// There is no member filter, so rows of every member are returned, newest creatDate first
		// by string order. An empty table gives an empty list, and an exception gives null.
		ArrayList<Address> infos = new ArrayList<Address>();
		StringBuilder sql = new StringBuilder();
		sql.append("select ").append(ID_COLUMN).append(",");
		sql.append(RECIPIENTS_COLUMN).append(",");
		sql.append(RECIPIENTS_TEL_COLUMN).append(",");
		sql.append(PROVINCE_ID_COLUMN).append(",");
		sql.append(CITY_ID_COLUMN).append(",");
		sql.append(TOWN_ID_COLUMN).append(",");
		sql.append(ADDRESS_COLUMN).append(",");
		sql.append(ZIPCODE_COLUMN).append(",");
		sql.append(MEMBER_NO_COLUMN).append(",");
		sql.append(CREATE_DATE_COLUMN);
		sql.append(" from ").append(TABLE_NAME);
		sql.append(" ORDER BY creatDate desc");
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery(sql.toString(), null);
			// Cursor indexes follow the select list above, from 0 for id through 9 for the
			// creation date.
			while (cursor.moveToNext()) {
				Address info = new Address();
				info.id = cursor.getString(0);
				info.recipients = cursor.getString(1);
				info.recipientsTel = cursor.getString(2);
				info.provinceId = cursor.getString(3);
				info.cityId = cursor.getString(4);
				info.townId= cursor.getString(5);
				info.address = cursor.getString(6);
				info.zipCode = cursor.getString(7);
				info.memberNo = cursor.getString(8);
				info.createDate = cursor.getString(9);
				infos.add(info);
			}
			
			// The finally block still closes the cursor and database after this return value is
			// taken.
			return infos;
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
		return null;
	}

}
