/*
 * Builds and reads saved one-key booking rows in the onekeybook SQLite table, scoped by the member
 * number from BaseActivity. buildInsertStatement returns SQL and bind values for a caller to run.
 * getMaxId and getAllOneKeyBooks query through dbHelper and close the cursor and database in
 * finally. OrderSummary fields are packed into the table columns by position on insert and
 * unpacked by position on read, so both orders must change together.
 */
package cn.com.belvirio.activity.my12580.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.common.model.KeyValues;
import cn.com.belvirio.activity.my12580.model.Address;
import cn.com.belvirio.activity.my12580.model.OrderSummary;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

public class OneKeyBookDao {
	
	public static final String TAG = OneKeyBookDao.class.getSimpleName();
	
	private static String idColumn = "ID";
	private static String nameColumn = "ONEKEYBOOKNAME";
	private static String passengerIdsColumn = "PASSENGERIDS";
	private static String contactIdColumn = "CONTACTID";
	private static String creditCardIdColumn = "CREDITCARDID";
	private static String addressIdColumn = "ADDRESSID";
	public static String memberNoColumn = "member_no";
	public static final String TABLE_NAME = "onekeybook";
	public static final String CREATE_TABLE_SQL = " create table onekeybook ("
			+ idColumn+" INTEGER primary key autoincrement, "
			+ nameColumn+" VARCHAR(2000), "
			+ passengerIdsColumn +" VARCHAR(2000), "
			+ contactIdColumn +" INTEGER, "
			+ creditCardIdColumn +" INTEGER, "
			+ addressIdColumn +" INTEGER,"
			+memberNoColumn+" VARCHAR(2000) )";
	AppDatabase.DbOpenHelper dbHelper = null;
	
	/**
	 * Builds the statement without running it, putting each OrderSummary field into a column by
	 * position: count 3 is stored as the string "3" in CONTACTID, totalPrice goes to CREDITCARDID,
	 * and the current member number fills member_no.
	 */
	public static KeyValues buildInsertStatement(OrderSummary oneKeyBook){
		KeyValues kv = new KeyValues();
		kv.key = "insert into onekeybook ("
				+ nameColumn+","
				+ passengerIdsColumn +","
				+ contactIdColumn +","
				+ creditCardIdColumn +","
				+addressIdColumn +","
				+memberNoColumn+")"
				+ " values(?,?,?,?,?,?)";
		kv.values = new String[]{
				oneKeyBook.orderName,
				oneKeyBook.orderNo,
				oneKeyBook.count+"",
				oneKeyBook.totalPrice+"",
				oneKeyBook.payStatus+"",
				BaseActivity.getMemberNo()
		};
		return kv;
	}
	
	/**
	 * Returns the largest ID across all members, or 0 when the query gives no row or throws
	 * SQLiteException.
	 */
	public int getMaxId(){
		
		String sql ="select max("+idColumn+") from "+TABLE_NAME;
		int id = 0;
		Cursor c =null;
		SQLiteDatabase db = null;
		try{
			db = this.dbHelper.getReadableDatabase();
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
	 * Returns the current member's rows, an empty list when there are none, or null when any
	 * exception is caught while querying.
	 */
	public ArrayList<OrderSummary> getAllOneKeyBooks(){
		
		// Correlated subqueries add a contact name and address fields to each row; the loop below
		// reads results by index, so this column order must stay fixed.
		String sql = "select " +nameColumn
				+","+passengerIdsColumn
				+","+"(select "+LinkmanDao.nameColumn+" from linkman where "+LinkmanDao.idColumn+" = "+contactIdColumn+") as linkman_name"
				+","+creditCardIdColumn
				+","+ OneKeyBookDao.idColumn
				+" , "+ OneKeyBookDao.contactIdColumn   //联系人Id
				+", "+addressIdColumn
				+" ,(select "+AddressDb.ADDRESS_COLUMN+" from address where "+AddressDb.ID_COLUMN+" = "+addressIdColumn+") as address"
				+ ",(select " 
				+ AddressDb.ZIPCODE_COLUMN 
				+ " from address" 
				+ " where " 
				+ AddressDb.ID_COLUMN 
				+ " = " 
				+ addressIdColumn 
				+ ") AS ZIPCODE"
				+ ", (select "
				+ AddressDb.RECIPIENTS_COLUMN 
				+ " from address" 
				+ " where " 
				+ AddressDb.ID_COLUMN 
				+ " = " 
				+ addressIdColumn 
				+ ") AS RECIPIENTS"
				+ ", (select "
				+ AddressDb.RECIPIENTS_TEL_COLUMN 
				+ " from address" 
				+ " where " 
				+ AddressDb.ID_COLUMN 
				+ " = " 
				+ addressIdColumn 
				+ ") AS RECIPIENTSTEL"
		
				+" from "+TABLE_NAME + " where " + memberNoColumn  
				+ " = ?";
		
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, new String[]{String.valueOf(BaseActivity.getMemberNo())});
			ArrayList<OrderSummary> all = new ArrayList<OrderSummary>();
			
			while (cursor.moveToNext()) {
				OrderSummary temp = new OrderSummary();
				// By position, NAME goes to orderName, PASSENGERIDS to orderNo, linkman_name to
				// orderTitle, CREDITCARDID to totalPrice, the row ID to orderType and CONTACTID to
				// count.
				temp.orderName = cursor.getString(0);
				temp.orderNo = cursor.getString(1);
				temp.orderTitle = cursor.getString(2);
				temp.totalPrice = cursor.getInt(3);
				temp.orderType = cursor.getInt(4);
				temp.count = cursor.getInt(5);
				// ADDRESSID holds the pay status written by buildInsertStatement.
				temp.payStatus = cursor.getInt(6);
				
				all.add(temp);
			}
			return all;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return null;
		
	}
}
