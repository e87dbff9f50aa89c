/*
 * Keeps passenger records in the passengerinfo SQLite table, and each inserted row is tagged with
 * the member number from BaseActivity.getMemberNo. buildInsertStatement and buildMaxIdQuery only
 * build SQL for a caller to execute. The instance methods open a database through the helper
 * obtained in the constructor, run a query with bound arguments, copy columns by index into model
 * objects, and close the cursor and database in finally. Lookups by name or type are limited to
 * the current member, while getByIds selects by id alone. Lookup methods return null when
 * SQLiteException is caught, which callers must tell apart from an empty list.
 */
package cn.com.belvirio.activity.my12580.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.common.model.KeyValues;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.my12580.model.PassengerInfo;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

public class PassengerDao {
	
	public static String idColumn = "ID";
	public static String  nameColumn = "NAME";
	public static String  typeColumn = "TYPE";
	public static String  credentialTypeColumn = "CREDENTIALTYPE";
	public static String credentialNoColumn = "CREDENTIALNO";
	public static String telephoneColumn = "TELEPHONE";
	public static String birthdayColumn = "BIRTHDAY";
	public static String cardOneColumn = "CARDONE";
	public static String  cardTwoColumn = "CARDTWO";
	public static String followPassengerIdColumn = "FOLLOWPASSENGERID";
	public static String  infantPinyinColumn = "INFANTPINYIN";
	public static String memberNoColumn = "member_no";
	public static final String TABLE_NAME = "passengerinfo";
	public static final String CREATE_TABLE_SQL = "create table  passengerinfo ("
			+ idColumn+" INTEGER primary key autoincrement, "
			+ nameColumn+" VARCHAR(2000),\t"
			+ typeColumn +" VARCHAR(2000),\t"
			+ credentialTypeColumn +" VARCHAR(2000),\t"
			+ credentialNoColumn+" VARCHAR(2000),\t"
			+ telephoneColumn+" VARCHAR(2000),\t"
			+ birthdayColumn+" VARCHAR(2000),\t"
			+ cardOneColumn +" VARCHAR(2000),\t"
			+ cardTwoColumn +" VARCHAR(2000),\t"
			+ followPassengerIdColumn+" VARCHAR(2000),\t"
			+ infantPinyinColumn+" VARCHAR(2000),\t"
			+memberNoColumn+" VARCHAR(2000)\t )";
	/**
	 * Set once in the constructor and used by every instance method to open the database.
	 */
	AppDatabase.DbOpenHelper dbHelper = null;
	
	public PassengerDao(Context context) {
		dbHelper = AppDatabase.getHelper(context);
	}
	
	/**
	 * Builds the insert without running it, and mutates the passed passenger first: a birthday in
	 * the form "YYYY-MM-DD hh:mm" is cut at the first space to "YYYY-MM-DD", and one with no space
	 * is kept whole.
	 */
	public static KeyValues buildInsertStatement(Passenger passenger){
		
		if(!TextUtils.isEmpty(passenger.birthday) && passenger.birthday.indexOf(" ")!=-1){
			passenger.birthday = passenger.birthday.substring(0,passenger.birthday.indexOf(" "));
		}
		KeyValues kv = new KeyValues();
		// Only seven columns are written, so CARDONE, CARDTWO, FOLLOWPASSENGERID and INFANTPINYIN
		// stay NULL for the new row.
		kv.key = "insert into passengerinfo ("
				+ nameColumn+","
				+ typeColumn +","
				+ credentialTypeColumn +","
				+ credentialNoColumn+","
				+ telephoneColumn+","
				+ birthdayColumn+","
				+memberNoColumn+")"
				+ " values(?,?,?,?,?,?,?)";
		// A non-empty lastName takes the place of name in the NAME column; when lastName is "",
		// the name field is stored.
		if(passenger.lastName.equals("")){
			kv.values = new String[]{
					passenger.name,
					passenger.type,
					passenger.credentialType,
					passenger.credentialNo,
					passenger.telephone,
					passenger.birthday,
					BaseActivity.getMemberNo()
			};
		}else{
			kv.values = new String[]{
					passenger.lastName,
					passenger.type,
					passenger.credentialType,
					passenger.credentialNo,
					passenger.telephone,
					passenger.birthday,
					BaseActivity.getMemberNo()
			};
		}
		
		return kv;
	}
	
	/**
	 * Returns the same MAX(ID) query text that getMaxId runs, for callers that execute it
	 * themselves.
	 */
	public static String buildMaxIdQuery(){
		String sql ="select MAX("+idColumn+") from "+TABLE_NAME;
		return sql;
	}
	/**
	 * True when the current member has a row whose NAME equals passenger.name; findByName also
	 * returns null after a caught SQLiteException, so a failed lookup reads as false here.
	 */
	public boolean exists(PassengerInfo passenger){
		
		return findByName(passenger.name)!=null;
	}
	
	/**
	 * Returns the highest ID across all members, or 0 when the query gives no row or throws
	 * SQLiteException.
	 */
	public int getMaxId(){
		
		String sql ="select MAX("+PassengerDao.idColumn+") from "+PassengerDao.TABLE_NAME;
		int id = 0;
		Cursor c =null;
		SQLiteDatabase db = null;
		try{
			db = dbHelper.getReadableDatabase();
			c = db.rawQuery(sql, null);
			if(c.moveToNext()){
				id = c.getInt(0);
			}
		}catch(SQLiteException sle){
			sle.printStackTrace();
		}finally{
			if(c!=null)c.close();
			if(db!=null)db.close();
		}
		return id;
	}
	/**
	 * Returns a row matching both the name and the current member number, or null when none
	 * matches or SQLiteException is caught.
	 */
	public PassengerInfo findByName(String nameStr){
		
		String sql = "select "
				+nameColumn+","
				+typeColumn+","
				+credentialTypeColumn +","
				+credentialNoColumn +","
				+telephoneColumn +","
				+birthdayColumn +","
				+followPassengerIdColumn +","
				+idColumn
				+ " from passengerinfo where "
				+ nameColumn + " = ? and " + memberNoColumn + " = ?";
		
		Cursor cursor =null;
		SQLiteDatabase db = null;
		try{
			db = dbHelper.getReadableDatabase();
			// the name is bound as an argument so quotes in it cannot break the query
			cursor = db.rawQuery(sql, new String[]{String.valueOf(nameStr),
					String.valueOf(BaseActivity.getMemberNo())});
			PassengerInfo passenger = null;
			
			// Only the first matching row is read, even if several passengers share the name.
			if (cursor.moveToNext()) {
				passenger = new PassengerInfo();
				passenger.name = cursor.getString(0);
				passenger.type = cursor.getString(1);
				passenger.credentialType = cursor.getString(2);
				passenger.credentialNo = cursor.getString(3);
				passenger.telephone = cursor.getString(4);
				passenger.birthday = cursor.getString(5);
				passenger.followPassengerId = cursor.getString(6);
			}
			return passenger;
		}catch (SQLiteException e) {
			e.printStackTrace();
		}finally{
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return null;
	}
	
	/**
	 * An empty type makes getByType skip the type condition and return every passenger of the
	 * current member.
	 */
	public ArrayList<PassengerInfo> getAll() {
		return getByType("");//all 
	}
	
	public ArrayList<PassengerInfo> getByType(String type){
		String sql = "select  "
				+ nameColumn + ","
				+ typeColumn + ","
				+ credentialTypeColumn + ","
				+ credentialNoColumn + ","
				+ birthdayColumn + ","
				+ followPassengerIdColumn + ","
				+idColumn
				+ " from "+TABLE_NAME;
		String[] args;
		// TextUtils.isEmpty treats null like "", so both select all types for the member.
		if(!TextUtils.isEmpty(type)) {
			sql += " where " + typeColumn + " = ? " + " and " + memberNoColumn + " = ?";
			args = new String[]{type, String.valueOf(BaseActivity.getMemberNo())};
		} else {
			sql += " where " + memberNoColumn + " = ?";
			args = new String[]{String.valueOf(BaseActivity.getMemberNo())};
		}
		Cursor cursor =null;
		SQLiteDatabase db = null;
		try{
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, args);
			ArrayList<PassengerInfo> all = new ArrayList<PassengerInfo>();
			
			// TELEPHONE is not selected in this query, so telephone stays unset on these objects.
			while (cursor.moveToNext()) {
				PassengerInfo temp = new PassengerInfo();
				temp.name = cursor.getString(0);
				temp.type = cursor.getString(1);
				temp.credentialType = cursor.getString(2);
				temp.credentialNo = cursor.getString(3);
				temp.birthday = cursor.getString(4);
				temp.followPassengerId = cursor.getString(5);
				all.add(temp);
			}
			return all;
		}catch (SQLiteException e) {
			e.printStackTrace();	
		}finally{
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return null;
	}
	
	/**
	 * Takes a comma-separated id list such as "3, 7", trims each part to ["3","7"], and binds each
	 * through its own placeholder, giving "in(?,?)". Rows come back in the order SQLite returns
	 * them, not in the order of the ids.
	 */
	public ArrayList<Passenger> getByIds(String idsStr){
		
		// Null or empty input yields zero ids and an empty "in()" list, which SQLite accepts and
		// matches nothing, so an empty list comes back.
		String[] ids = TextUtils.isEmpty(idsStr) ? new String[0] : idsStr.split(",");
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ids[i].trim();
			if (i > 0)
				placeholders.append(",");
			placeholders.append("?");
		}
		String sql = "select " 
				+nameColumn+","
				+typeColumn+","
				+credentialTypeColumn +","
				+credentialNoColumn +","
				+telephoneColumn +","
				+birthdayColumn +","
				+followPassengerIdColumn +" , "
				+idColumn
				+ " from "+TABLE_NAME+" where " + idColumn + " in(" + placeholders + ")";
		
		Cursor cursor =null;
		SQLiteDatabase db = null;
		try{
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, ids);
			ArrayList<Passenger> all = new ArrayList<Passenger>();
			while (cursor.moveToNext()) {
				Passenger temp = new Passenger();
				temp.name = cursor.getString(0);
				temp.type = cursor.getString(1);
				temp.credentialType = cursor.getString(2);
				temp.credentialNo = cursor.getString(3);
				temp.telephone = cursor.getString(4);
				temp.birthday = cursor.getString(5);
				temp.followPassengerId = cursor.getString(6);
				all.add(temp);
			}
			return all;
			
		}catch (SQLiteException e) {
			e.printStackTrace();
		}finally{
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return null;
	}
}
