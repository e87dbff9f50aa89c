/*
 * Reads saved luggage checklists from the luggage table, where each row holds one item of a named
 * list and that item's check status. The constructor takes the shared helper from AppDatabase, and
 * each query opens the database, reads through a cursor, and closes it again. findByName returns
 * every item row of one list, and listNames returns the distinct list names.
 */
package cn.com.belvirio.activity.my12580.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.common.model.LuggageItem;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

/**
 * 预存行李清单数据库类
 * 
 */
public class LuggageDao
{
		
	public static final String TABLE = "luggage";                  //表名
	
	private static String  idColumn  = "ID";                                //自增长的ID
	private static String luggageNameColumn = "lugname";                    //名字
	private static String luggageItemColumn = "lugitem";                    //物品的名称
	private static String luggageItemStatusColumn = "lugitemstatus";        //是否打钩
	
	public static final String createSql = "create table  "+TABLE+"("+idColumn+" INTEGER primary key autoincrement, "+luggageNameColumn+" VARCHAR(2000),	"+luggageItemColumn+" VARCHAR(2000), "+luggageItemStatusColumn+" VARCHAR(100))";              
	
	AppDatabase.DbOpenHelper dbHelper = null;

	public LuggageDao(Context context)
	{	
		dbHelper = AppDatabase.getHelper(context);
	}
	
	// 根据清单名查找
	public ArrayList<LuggageItem> findByName(String name)
	{
		// select * relies on the column order in createSql (ID, list name, item, status), which is
		// the order the LuggageItem constructor below reads as columns 0 to 3.
		String query = "select * from " + TABLE + " where " + luggageNameColumn + " = ? ";
		ArrayList<LuggageItem> result = new ArrayList<LuggageItem>();
		SQLiteDatabase db = null;
		Cursor c = null;
		
		try 
		{
			db = dbHelper.getReadableDatabase();
			c = db.rawQuery(query, new String[]{name + ""});
			while (c.moveToNext()) 
			{
				LuggageItem li = new LuggageItem(c.getInt(0),c.getString(1),c.getString(2),c.getString(3));
				result.add(li);
			}
		} 
		catch (SQLiteException ex)
		{
			// A failed query yields null rather than a partly filled list.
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
	
	
	public ArrayList<String> listNames()
	{
		// A list name appears once for every item row it owns, so this query returns repeats,
		// which are removed below.
		String query = "select " + luggageNameColumn + " from " + TABLE;
		
		ArrayList<String> result = new ArrayList<String>();
		
		try 
		{
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(query, null);
			
			while (c.moveToNext()) 
			{
				result.add(c.getString(0));
			}
			
			c.close();
			db.close();
			
			// Keeps the first occurrence of each name in query order: rows A, B, A, B give A, B.
			// Because contains scans the new list, the cost grows with the square of the row
			// count.
			ArrayList<String> reslutNew=new ArrayList<String>();
			for(int i=0;i<result.size();i++)
			{
			  if(!reslutNew.contains(result.get(i)))
		   	  {
				reslutNew.add(result.get(i));
			  }
			}
			
			return reslutNew;
			
		}
		catch (SQLiteException ex)
		{
			ex.printStackTrace();
		}		
		
		// Reached only after an SQLiteException, returning the names collected before the failure,
		// possibly none and not de-duplicated.
		return result;
	}
	
	
}
