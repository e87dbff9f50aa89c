/*
 * Stores contacts (name, phone, member number) in the linkman SQLite table and reads them back
 * only for the member number returned by BaseActivity.getMemberNo(). buildInsert and
 * buildMaxIdQuery do not touch the database; they return SQL, and bind values for the insert, for
 * a caller to execute. getMaxId, findByName and listAll open the database through dbHelper, run a
 * raw query, map cursor rows to Account objects, and close both cursor and database in finally.
 * exists just wraps findByName. Query errors are printed and become 0 or null instead of being
 * thrown.
 */
package cn.com.belvirio.activity.my12580.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.common.model.KeyValues;
import cn.com.belvirio.activity.my12580.model.Account;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

/**
 * 我的联系人数据库类
 * 
 */
public class LinkmanDao 
{
	public static final String TABLE = "linkman";                  //表名
	public static String idColumn = "ID";                          //自增长的ID
	public static String nameColumn = "name";                      //名字
	public static String phoneColumn = "phone";                    //电话号码
	public static String memberNoColumn = "member_no";             //会员号
	
	/**
	 * The ID column autoincrements, so each inserted row gets a larger ID than any earlier one;
	 * getMaxId relies on this to find the newest row.
	 */
	public static final String createSql = "create table  "+TABLE+" ("+idColumn+" INTEGER primary key autoincrement, "+nameColumn+" VARCHAR(2000),	"+phoneColumn+" VARCHAR(2000),"+memberNoColumn + " VARCHAR(2000) )";              
	
	  
	AppDatabase.DbOpenHelper dbHelper = null;
	
	public static KeyValues buildInsert(Account info)
	{
		KeyValues result = new KeyValues();
		String insertSql = "insert into " + TABLE + " (" +
				nameColumn+","+ 
				phoneColumn+","+ 
				memberNoColumn+") values(?,?,?)";
		// Values match the three placeholders by position: info.userId goes into the name column,
		// info.userName into phone, and the current member number into member_no, which every read
		// here filters on.
		String[] values = {info.userId,  info.userName, BaseActivity.getMemberNo()};
		result.key = insertSql;
		result.values = values;
		
		return result;
	}
	
	public static String buildMaxIdQuery()
	{
		return "select MAX(" + idColumn + ") from " + TABLE;
	}
	
	public int getMaxId()
	{
		// Stays 0 when the query throws or returns no row.
		int result = 0;
		String query = "select max(" + idColumn + ") from " + TABLE;
		SQLiteDatabase db = null;
		Cursor c = null;
		try 
		{
			db = dbHelper.getReadableDatabase();
			c = db.rawQuery(query, null);
			if (c.moveToNext()) 
			{
				result = c.getInt(0);
			}
		}
		catch (SQLiteException ex)
		{
			ex.printStackTrace();
		}
		finally 
		{
			if (c != null)
			{
				c.close();
			}
			if (db != null)
			{
				db.close();
			}
		}
		
		return result;
	}
	
	 
	public boolean exists(Account lm)
	{
		boolean result = true;
		
		// Looks up by userId because buildInsert stores userId in the name column.
		result = (findByName(lm.userId) != null? true : false);
		
		return result;
	}
	
	
	public Account findByName(String name)
	{
		Account result = null;
		
		// The name is bound as a parameter and the member number is written into the SQL text, so
		// only rows saved under the current member can match.
		String query = "select " + nameColumn + "," + phoneColumn + " from " + TABLE + " where " + nameColumn + " = ?" + "  and "+memberNoColumn +"='"+BaseActivity.getMemberNo()+"'";
		
		SQLiteDatabase db = null;
		Cursor c = null;
		
		try 
		{
			db = dbHelper.getReadableDatabase();
			// Appending "" turns a null name into the text "null", so the bind array never holds a
			// null.
			c = db.rawQuery(query, new String[]{name + ""});
			if (c.moveToNext()) 
			{
				// Only the first matching row is used; later rows with the same name are ignored.
				result = new Account(c.getString(0), c.getString(1));
			}
		} 
		catch (SQLiteException ex)
		{
			result = null;
			ex.printStackTrace();
		}
		finally 
		{
			if (c != null)
			{
				c.close();
			}
			if (db != null)
			{
				db.close();
			}
		}
		
		return result;
	}
	
	
	public ArrayList<Account> listAll()
	{
		ArrayList<Account> result = null;
		String query = "select " + idColumn + ", " + nameColumn + "," + phoneColumn + " from " + TABLE+ " where "+memberNoColumn +"='"+BaseActivity.getMemberNo()+"'";;

		SQLiteDatabase db = null;
		Cursor c = null;
		
		try 
		{
			db = dbHelper.getReadableDatabase();
			c = db.rawQuery(query, null);
			// The list is created only after the query succeeds, so a query error returns null
			// while a member with no rows gets an empty list.
			result = new ArrayList<Account>();
			while (c.moveToNext()) 
			{
				// Column 0 is the ID, passed as the first Account constructor argument ahead of
				// name and phone.
				result.add(new Account(c.getInt(0), c.getString(1), c.getString(2)));
			}
		} 
		catch (SQLiteException ex)
		{
			result = null;
			ex.printStackTrace();
		}
		finally 
		{
			if (c != null)
			{
				c.close();
			}
			if (db != null)
			{
				db.close();
			}
		}
		
		return result;
	}
}
