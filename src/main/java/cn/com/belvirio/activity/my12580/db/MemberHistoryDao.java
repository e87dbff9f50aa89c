/*
 * Keeps a member's saved payment and identity details (card, holder, document, phone) in the
 * INFOMEMBERHIS table and maps its rows to MemberPayInfo. The constructor stores a card type and
 * prebuilds selectQuery, a SELECT of eleven columns limited to the member number current at
 * construction. findByHolderAndCardName adds conditions to that query, and listAll runs it
 * unchanged. buildInsert and buildMaxIdQuery only return SQL for a caller to run. Each read opens
 * the database from the shared helper and closes cursor and database in finally, turning query
 * errors into 0 or null.
 */
package cn.com.belvirio.activity.my12580.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.common.model.KeyValues;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;
import cn.com.belvirio.database.AppDatabase;

import java.util.ArrayList;

/**
 * 个人资料 - 数据库操作类
 * 
 */
public class MemberHistoryDao 
{
	public static final String TABLE = "INFOMEMBERHIS";
	
	public static String idColumn = "ID";                               //自增长ID
	public static String memberIdColumn = "MEMBERID";					//用户编号
	public static String paperTypeColumn ="PAPERTYPE";  				//证件类型
	public static String paperIdColumn ="PAPERID";						//证件编号  
	public static String chargeCardNameColumn="CHARGECARDNM";			//支付卡卡名
	public static String bankNameColumn = "BANKNAME";                	//银行卡名字 MemberPayInfo 的 cardMonth
	public static String effectCardTimeColumn = "EFFECTCARDTIME";      	//生效的时间  MemberPayInfo 的 effectCardTime
	public static String chargeCardColumn="CHARGECARD";              	//银行卡号
	public static String chargeValidateNoColumn ="CHARGEVALIDATENO";    //银行卡校验码
	public static String cardHolderColumn="CARDHOLDER";              	//持卡人姓名
	public static String mobileTelephoneColumn ="MOBILETELPHONE";       //电话号码 MemberPayInfo 的 mobilePhone
	public static String cardTypeColumn="card_type";                    //卡的类型
	public static String memberNoColumn = "member_no";                 //插入时候获取的会员卡号
	
	public static final String createSql = "create table  "+TABLE+" ("
		+idColumn+
		" INTEGER primary key autoincrement, "+
		memberIdColumn+" VARCHAR(2000),"+
		
		paperTypeColumn+" VARCHAR(2000),	"+
		paperIdColumn+" VARCHAR(2000),	"+
		
		chargeCardNameColumn + " VARCHAR(2000),	"+
		bankNameColumn +" VARCHAR(2000),	"+
		effectCardTimeColumn +" VARCHAR(2000),	"+
		chargeCardColumn+" VARCHAR(2000),	"+
		chargeValidateNoColumn+" VARCHAR(2000),	"+
		cardHolderColumn+" VARCHAR(2000),	"+
		mobileTelephoneColumn+" VARCHAR(2000),"+
		memberNoColumn + " VARCHAR(2000) )";
		          
	AppDatabase.DbOpenHelper dbHelper = null; 
	/**
	 * Built once in the constructor, so the member filter uses BaseActivity.getMemberNo() as it
	 * was then; a later change of member is not seen by this instance.
	 */
	String selectQuery; 
	/**
	 * Read only by getMaxIdByCardType.
	 */
	String cardType;
	
	
	public MemberHistoryDao(Context context, String cardType)
	{
		dbHelper = AppDatabase.getHelper(context);
		this.cardType = cardType;
		selectQuery = "SELECT " + idColumn + ", "
				+ memberIdColumn + "," + paperTypeColumn + ","+paperIdColumn + ","
				+ chargeCardNameColumn +"," + bankNameColumn + "," + effectCardTimeColumn + ","+ chargeCardColumn + ","
				+ chargeValidateNoColumn + "," + cardHolderColumn+"," + mobileTelephoneColumn + " FROM " + TABLE + " where "+ memberNoColumn + " = '" + BaseActivity.getMemberNo()+"'";
		 
	}
	
	
	public static KeyValues buildInsert(MemberPayInfo pi)
	{
		KeyValues result = new KeyValues();
		String insertSql = "insert into " + TABLE + " (" +
				memberIdColumn+","+ 
				paperTypeColumn+","+ 
				paperIdColumn+","+ 
				chargeCardNameColumn+","+ 
				bankNameColumn+","+ 
				effectCardTimeColumn+","+ 
				chargeCardColumn+","+ 
				chargeValidateNoColumn+","+ 
				cardHolderColumn+","+ 
				mobileTelephoneColumn+","+ 
				memberNoColumn +
				
				") VALUES(?,?,?,?,?,?,?,?,?,?,?) ";
		// The array follows the column list above by position, eleven values for eleven
		// placeholders; the last, the current member number, fills member_no, which selectQuery
		// later filters on.
		String[] values = {pi.memberId, pi.paperType, pi.paperId, pi.chargeCardName, pi.cardMonth, pi.effectCardTime, pi.chargeCard, pi.chargeValidateNo, pi.cardHolder,pi.mobilePhone, BaseActivity.getMemberNo()};
		result.key = insertSql;
		result.values = values;
		return result;
	}
	
	public static String buildMaxIdQuery()
	{
		return "select MAX(" + idColumn + ") from " + TABLE;
	}
	

	
	
	
	/**
	 * 功能：取当前卡类型下的最大ID，出错时返回0
	 * @return
	 */
	public int getMaxIdByCardType()
	{
		// Returned unchanged when the query fails or yields no row.
		int result = 0;
		String query = "select max(" + idColumn + ") from " + TABLE + " where " + cardTypeColumn + "='" + cardType + "'";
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
			// Returning inside try still runs the finally block, so cursor and database are closed
			// on both the normal and the error path.
			return result;
		}
		catch (SQLiteException ex)
		{
			ex.printStackTrace();
			return result;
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
	}
	
	
	
	public boolean exists(MemberPayInfo pi)
	{
		boolean result = true;
		
		// A record counts as existing when both holder name and card name match; other fields such
		// as the card number are not compared.
		result = (findByHolderAndCardName(pi.cardHolder, pi.chargeCardName) != null? true : false);
		
		return result;
	}
	
	//根据持卡人和卡名找到对象
	public MemberPayInfo findByHolderAndCardName(String holderName, String cardName)
	{
		MemberPayInfo result = null;
		// Appended after the member-number WHERE of selectQuery, so a match must also belong to
		// the current member.
		String query = selectQuery + " and " + cardHolderColumn+" = ? and " + chargeCardNameColumn + " = ?";
		
		SQLiteDatabase db = null;
		Cursor c = null;
		
		try 
		{
			db = dbHelper.getReadableDatabase();
			// Appending "" turns a null holder or card name into the text "null", so the bind
			// array never holds a null.
			c = db.rawQuery(query, new String[]{holderName + "", cardName + ""});
			// Only the first matching row is returned.
			if (c.moveToNext()) 
			{
				result = new MemberPayInfo();
				// Column 0 is the row ID, stored in paymentType; indexes 1 to 10 follow the column
				// order written in selectQuery, so a change there must be made here too.
				result.paymentType = c.getInt(0);
				result.memberId = c.getString(1);
				result.paperType = c.getString(2);
				result.paperId = c.getString(3);
				result.chargeCardName = c.getString(4);
				result.cardMonth = c.getString(5);
				result.effectCardTime = c.getString(6);
				result.chargeCard = c.getString(7);
				result.chargeValidateNo = c.getString(8);
				result.cardHolder = c.getString(9);
				result.mobilePhone = c.getString(10);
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
	
	public ArrayList<MemberPayInfo> listAll()
	{
		ArrayList<MemberPayInfo> result = null;
		String query = selectQuery;
		
		SQLiteDatabase db = null;
		Cursor c = null;
		
		try 
		{
			db = dbHelper.getReadableDatabase();
			c = db.rawQuery(query, null);
			// Created only after the query runs, so a query error returns null and a member with
			// no saved rows gets an empty list.
			result = new ArrayList<MemberPayInfo>();
			while (c.moveToNext()) 
			{
				MemberPayInfo pi = new MemberPayInfo();
				// Same column mapping as in findByHolderAndCardName; both places depend on the
				// order in selectQuery.
				pi.paymentType = c.getInt(0);
				pi.memberId = c.getString(1);
				pi.paperType = c.getString(2);
				pi.paperId = c.getString(3);
				pi.chargeCardName = c.getString(4);
				pi.cardMonth = c.getString(5);
				pi.effectCardTime = c.getString(6);
				pi.chargeCard = c.getString(7);
				pi.chargeValidateNo = c.getString(8);
				pi.cardHolder = c.getString(9);
				pi.mobilePhone = c.getString(10);
				
				result.add(pi);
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
