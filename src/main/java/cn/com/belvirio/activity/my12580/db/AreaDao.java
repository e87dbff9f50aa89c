/*
 * Looks up provinces, cities, areas and zip codes from a database opened through
 * SysDatabaseCopier, where each level is filtered by the id chosen at the level above. Every load
 * method follows the same pattern: open the database, run one raw query, map the rows, then close
 * the cursor and database in finally. No connection is kept between calls. The column constants
 * only feed createTableSql, which builds HT_AREA_INFO; the load methods read the HT_POST_* tables
 * instead.
 */
package cn.com.belvirio.activity.my12580.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import cn.com.belvirio.activity.common.model.IndexLabel;
import cn.com.belvirio.database.SysDatabaseCopier;

public class AreaDao {
	public static final String TABLE_NAME = "HT_AREA_INFO";
	private static String columnId = "ID";
	private static String columnAreaId = "AREAID";
	private static String columnCountryId = "COUNTRYID";
	private static String columnAreaChnName = "AREACHNNAME";
	private static String columnAreaChnShortName = "AREACHNSHORTNAME";
	private static String columnAreaEngName = "AREAENGNAME";
	private static String columnAreaEngShortName = "AREAENGSHORTNAME";
	private static String columnAlias = "ALIAS";
	private static String columnAreaPinyinName = "AREAPINYINNAME";
	private static String columnParentId = "PARENTID";
	private static String columnAreaAbName = "AREAABNAME";
	private static String columnDisplaySeq = "DISPLAYSEQ";
	private static String columnLevel = "LV";
	private static String columnDeleteFlag = "DELETEFLAG";
	private static String columnHasChildren = "HASCHILDREN";

	/**
	 * ID is an autoincrement key, HASCHILDREN defaults to 0, and PARENTID is declared VARCHAR
	 * while AREAID and COUNTRYID are INTEGER.
	 */
	public static final String createTableSql = "create table  " + TABLE_NAME + " (" + columnId + " INTEGER primary key autoincrement, " + columnAreaId + " INTEGER, " + columnCountryId + " INTEGER,	"
			+ columnAreaChnName + " VARCHAR(2000),	" + columnAreaChnShortName + " VARCHAR(2000),	" + columnAreaEngName + " VARCHAR(2000),	" + columnAreaEngShortName + " VARCHAR(2000),	"
			+ columnAlias + " VARCHAR(2000),	" + columnAreaPinyinName + " VARCHAR(2000),	" + columnParentId + " VARCHAR(2000),	" + columnAreaAbName + " VARCHAR(2000),	" + columnDisplaySeq
			+ " INTEGER,	" + columnLevel + " INTEGER,	" + columnDeleteFlag + " INTEGER ,	" + columnHasChildren + " INTEGER DEFAULT 0   )";

	/**
	 * There is no WHERE and no ORDER BY, so every province row comes back in whatever order SQLite
	 * returns.
	 */
	String selectProvincesSql = "SELECT P.PROVINCEID, P.PROVINCE FROM HT_POST_PROVINCE P";

	SysDatabaseCopier dbHelper;

	public AreaDao(Context context) {
		// Each DAO instance builds its own copier, and every load method calls open() on it again.
		dbHelper = new SysDatabaseCopier(context);
	}

	public ArrayList<IndexLabel> loadProvinces() {
		Cursor cursor = null;
		String sql = selectProvincesSql;
		ArrayList<IndexLabel> areas = new ArrayList<IndexLabel>();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.open();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				// Column 0 becomes the label id and column 1 its display text.
				areas.add(new IndexLabel(cursor.getInt(0), cursor.getString(1)));
			}
		} finally {
			cursor.close();
			db.close();
		}
		return areas;
	}

	public ArrayList<IndexLabel> loadCities(int proviceId) {
		// The id is embedded as a quoted literal; for example, proviceId 32 gives WHERE
		// C.PROVINCEID = '32'.
		String cities_sql = "SELECT C.CITYID, C.CITY FROM HT_POST_CITY C WHERE C.PROVINCEID = '" + proviceId + "'";
		Cursor cursor = null;
		String sql = cities_sql;
		ArrayList<IndexLabel> cities = new ArrayList<IndexLabel>();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.open();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				cities.add(new IndexLabel(cursor.getInt(0), cursor.getString(1)));
			}
		} finally {
			cursor.close();
			db.close();
		}
		return cities;
	}

	public ArrayList<IndexLabel> loadAreas(int cityId) {
		String areas_sql = "SELECT A.AREAID, A.AREA FROM HT_POST_AREA A WHERE A.CITYID = '" + cityId + "'";
		Cursor cursor = null;
		String sql = areas_sql;
		ArrayList<IndexLabel> areas = new ArrayList<IndexLabel>();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.open();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				// Area ids are read as text and parsed. A null or non-numeric value throws
				// NumberFormatException out of the method, though finally still closes the cursor
				// and database.
				int id = Integer.valueOf(cursor.getString(0));
				areas.add(new IndexLabel(id, cursor.getString(1)));
			}
		} finally {
			cursor.close();
			db.close();
		}
		return areas;
	}
	
	public String loadZipCode(int areaId) {
		String zip_sql = "SELECT Z.ZIP FROM HT_POST_ZIPCODE Z WHERE Z.AREAID = '" + areaId + "'";
		Cursor cursor = null;
		String sql = zip_sql;
		// The method returns this empty string when no zip row matches the area.
		String code = "";
		SQLiteDatabase db = null;
		try {
			db = dbHelper.open();
			cursor = db.rawQuery(sql, null);
			// Each row overwrites code, so if an area has several zip rows, the last one returned
			// wins.
			while (cursor.moveToNext()) {
				code = cursor.getString(0);
			}
		} finally {
			cursor.close();
			db.close();
		}
		return code;
	}
}
