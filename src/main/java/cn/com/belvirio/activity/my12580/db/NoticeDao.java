package cn.com.belvirio.activity.my12580.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.common.model.CodeMessage;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

/**
 * 个人中心的公告类
 * 
 */
public class NoticeDao 
{
	/**
	 * id holds the notice code, which is separate from the auto_id key. visibile is 1 while shown
	 * and 0 once read.
	 */
	public static final String TABLE = "notice";
	private static String autoIdColumn = "auto_id";
	private static String idColumn = "id";
	private static String messageColumn = "ms";
	private static String visibleColumn = "visibile";
	public static final String createSql = " create table notice ("+autoIdColumn+" INTEGER primary key autoincrement, "+idColumn+" INTEGER,	"+visibleColumn+" INTEGER,	"+messageColumn+" VARCHAR(2000) )";              
	
	AppDatabase.DbOpenHelper dbHelper = null; 

	public NoticeDao(Context context)
	{
		dbHelper = AppDatabase.getHelper(context);
	}
	
 
	/**
	 * Returns true only when a row was written, and false for an existing code or an SQLite error.
	 * New notices start visible.
	 */
	public boolean insertIfNotExists(CodeMessage msg)
	{
		String query = "insert into " + TABLE + " ( " +
				idColumn +","+ 
				messageColumn +", "+visibleColumn+" ) values(?,?,1)";
		boolean result = false;
		SQLiteDatabase db = null;
		try 
		{
			// existsById opens and closes its own connection before the writable one is opened
			// here.
			if (!existsById(msg.code))
			{
				db = dbHelper.getWritableDatabase();
				String[] values = {(msg.code) + "", msg.message};
				db.execSQL(query, values);
				result = true;
			}
		} 
		catch (SQLiteException ex)
		{
			ex.printStackTrace();
			result = false;
		}
		finally 
		{
			if (db != null)
			{
				db.close();
			}
		}
		
		return result;
	}
 
	
	public boolean existsById(int id)
	{
		boolean result = false;
		int cnt = 0;
		
		// id is an int, so concatenating it into the SQL needs no binding.
		String query = "select count(id) from " + TABLE + " where " + idColumn + " = " + id;
		
		SQLiteDatabase db = null;
		Cursor c = null;
		
		try 
		{
			db = dbHelper.getReadableDatabase();
			c = db.rawQuery(query, null);
			// count always yields exactly one row, 0 when nothing matches.
			if (c.moveToNext()) 
			{
				cnt =c.getInt(0);
				if (cnt > 0)
				{
					result = true;
				}
			}
		} 
		catch (Exception ex)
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
	
	public boolean markRead(int id)
	{
		boolean result = true;
		SQLiteDatabase db = null;
		try 
		{
			db = dbHelper.getWritableDatabase();
			String query = "update " + TABLE + " set " + visibleColumn + " = 0";
			// An id of 0 or less drops the where clause and marks every notice read. markAllRead
			// passes -1 for this.
			if (id > 0)
			{
				query += " where " + idColumn + " = " + id;
			}
			
			db.execSQL(query);
		}
		catch (SQLiteException ex)
		{
			result = false;
			ex.printStackTrace();
		}
		finally 
		{
			if (db != null)
			{
				db.close();
			}
		}
		
		return result;
	}
	
	public boolean markAllRead()
	{
		return markRead(-1);
	}
	
	
	public ArrayList<CodeMessage> listVisible()
	{
		ArrayList<CodeMessage> result = null;
		// Only rows still marked 1 are returned, in no particular order.
		String query = "select " + idColumn + "," + messageColumn + " from " + TABLE + " where " + visibleColumn + " = 1";
		SQLiteDatabase db = null;
		Cursor c = null;
		
		try 
		{
			db = dbHelper.getReadableDatabase();
			c = db.rawQuery(query, null);
			result = new ArrayList<CodeMessage>();
			while (c.moveToNext()) 
			{
				result.add(new CodeMessage(c.getInt(0), c.getString(1)));
			}
		} 
		catch (Exception ex)
		{
			result = null;
			ex.printStackTrace();
		}
		finally 
		{
			if (db != null)
			{
				db.close();
			}
		}
		
		return result;
	}

	
	public CodeMessage getCurrent()
	{
		CodeMessage result = null;
		
		
		return result;
	}
	

	
}
