/*
 * Reads customer name and certificate data from the customer table in the AppDatabase. It offers a
 * lookup by exact name and a listing of distinct name and certificate-number pairs. Both read
 * methods open a readable database per call, close it in finally, and log SQL errors instead of
 * throwing them.
 */
package cn.com.belvirio.activity.my12580.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.util.ArrayList;

import cn.com.belvirio.activity.common.model.CustomerRecord;
import cn.com.belvirio.database.AppDatabase;

public class CustomerDao {
	public static final String TABLE_NAME = "customer";
	private static String columnCustomerId = "customerID";
	private static String columnCustomerName = "CUSTOMERNAME";
	private static String columnCertificateType = "CUSTOMERCRETIFICATETYPE";
	private static String columnCertificateNum = "CUSTOMERCRETIFICATENUM";

	public static final String createTableSql = "create table  " + TABLE_NAME + " (" + columnCustomerId + " INTEGER primary key autoincrement, " + columnCustomerName + " VARCHAR(2000),"
			+ columnCertificateType + " VARCHAR(2000),	" + columnCertificateNum + " VARCHAR(2000) )";

	AppDatabase.DbOpenHelper dbHelper = null;
	String selectDistinctSql = "select distinct " + columnCustomerName + "," + columnCertificateNum + " from " + TABLE_NAME;

	/**
	 * A match is decided by name alone; the certificate fields of the argument are not compared.
	 */
	public boolean hasCustomer(CustomerRecord customer) {
		CustomerRecord record = findCustomer(customer.customerName);
		if (record == null)
			return false;
		else
			return true;
	}

	public CustomerRecord findCustomer(String name) {
		// The name is bound as a parameter. String.valueOf turns a null name into the text "null".
		String sql = "select " + columnCustomerName + "," + columnCertificateType + "," + columnCertificateNum + " from " + TABLE_NAME + " where " + CustomerDao.columnCustomerName + " = ? ";
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, new String[] { String.valueOf(name) });
			CustomerRecord customer = null;
			// When several rows share the name, only the first one returned is used.
			if (cursor.moveToNext()) {
				customer = new CustomerRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2));
			}
			return customer;
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return null;
	}

	public ArrayList<CustomerRecord> loadCustomers() {
		return CustomerDao.this.queryCustomers(selectDistinctSql);
	}

	/**
	 * The SQL passed in must return the name as column 0 and the certificate number as column 1.
	 * Certificate type is always set to "". Rows with a null or empty name are skipped, and on an
	 * exception the rows collected so far are returned.
	 */
	public ArrayList<CustomerRecord> queryCustomers(String sql) {
		Cursor cursor = null;
		ArrayList<CustomerRecord> customerList = new ArrayList<CustomerRecord>();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				String customerName = cursor.getString(0);
				if (!TextUtils.isEmpty(customerName)) {
					CustomerRecord customer = new CustomerRecord(cursor.getString(0), "", cursor.getString(1));
					customerList.add(customer);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return customerList;
	}
}
