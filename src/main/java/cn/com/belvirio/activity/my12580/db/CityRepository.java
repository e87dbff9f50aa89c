/*
 * Reads hotel cities from the HT_HOTEL_CITY table of the database opened by SysDatabaseCopier and
 * turns rows into AreaInfo entries grouped by their first pinyin initial. getAllCities and
 * searchCities build SQL and hand it to queryCities, which drops excluded and repeated cities.
 * getAllCities also puts header entries from buildLocatedCities in front of the list.
 * getHistoryCities reads recent cities from shared preferences instead of the database, and
 * findCityByName and findCityId look up a single city. Every query method opens and closes the
 * database itself.
 */
package cn.com.belvirio.activity.my12580.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.com.belvirio.activity.BMapApiDemoApp;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.common.model.AreaInfo;
import cn.com.belvirio.database.SysDatabaseCopier;

import java.util.ArrayList;
import java.util.HashSet;

public class CityRepository {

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
	private static String columnLv = "LV";
	private static String columnCreateDateTime = "CREATEDATETIME";
	private static String columnCreateUserId = "CREATEUSERID";
	private static String columnModifyDateTime = "MODIFYDATETIME";
	private static String columnDeleteFlag = "DELETEFLAG";
	private static String columnModifyUserId = "MODIFYUSERID";
	private static String columnCityLevel = "CITYLEVEL";
	private static String columnWorkStartHour = "WORKSTARTHOUR";
	private static String columnWorkEndHour = "WORKENDHOUR";
	private static String columnIsAirSearch = "ISAIRSEARCH";
	private static String columnIsHotCity = "ISHOTCITY";
	public static final String areaInfoTable = "areainfo";
	/**
	 * Every column except ID is VARCHAR(2000), so fields such as DISPLAYSEQ or LV are stored as
	 * text in the areainfo table. The queries in this class read HT_HOTEL_CITY, not this table.
	 */
	public static final String createTableSql = "create table  " + areaInfoTable
			+ " (" + columnId + " INTEGER primary key autoincrement, " + columnAreaId
			+ " VARCHAR(2000)," + columnCountryId
			+ " VARCHAR(2000)," + "	" + columnAreaChnName
			+ " VARCHAR(2000)," + "	" + columnAreaChnShortName
			+ " VARCHAR(2000)," + "	" + columnAreaEngName
			+ " VARCHAR(2000)," + "	" + columnAreaEngShortName
			+ " VARCHAR(2000)," + "	" + columnAlias
			+ " VARCHAR(2000)," + "	" + columnAreaPinyinName
			+ " VARCHAR(2000)," + "	" + columnParentId
			+ " VARCHAR(2000)," + "	" + columnAreaAbName
			+ " VARCHAR(2000)," + "	" + columnDisplaySeq
			+ " VARCHAR(2000)," + "	" + columnLv
			+ " VARCHAR(2000)," + "	" + columnCreateDateTime
			+ " VARCHAR(2000)," + "	" + columnCreateUserId
			+ " VARCHAR(2000)," + "	" + columnModifyDateTime
			+ " VARCHAR(2000)," + "	" + columnModifyUserId
			+ " VARCHAR(2000)," + "	" + columnDeleteFlag
			+ " VARCHAR(2000)," + "	" + columnCityLevel
			+ " VARCHAR(2000)," + "	" + columnWorkStartHour
			+ " VARCHAR(2000)," + "	" + columnWorkEndHour
			+ " VARCHAR(2000)," + "	" + columnIsAirSearch
			+ " VARCHAR(2000)," + "	" + columnIsHotCity
			+ " VARCHAR(2000)"
			+ " )";
	/**
	 * open() is called once per query, and each query method closes the returned database before
	 * it returns.
	 */
	SysDatabaseCopier dbHelper;

	/**
	 * excludedCities is initialised at its declaration, and Java runs field initialisers before
	 * the constructor body, so the list already exists when these names are added.
	 */
	public CityRepository(Context context) {
		this.dbHelper = new SysDatabaseCopier(context);
		excludedCities.add("定西");
		excludedCities.add("扎鲁特旗");
		excludedCities.add("海北");
		excludedCities.add("海东");
	}

	/**
	 * The result starts with the entries from buildLocatedCities and then holds every city in
	 * DISPLAYSEQ order. For example, with one city matching the current location, the list is that
	 * city's copy titled 定位到, the empty 历史城市 and 热门城市 markers, then all cities. The located city
	 * therefore appears twice.
	 */
	public ArrayList<AreaInfo> getAllCities() {
		String condition = "SELECT HOTEL.HT_HOTEL_CITY_ID CITYID," +
				" HOTEL.HT_HOTEL_CITY_CHNNAME ALIAS," +
				" HOTEL.HT_HOTEL_CITY_CHNSHORTNAME SHORTNAME," +
				" HOTEL.HT_HOTEL_CITY_PYSHORTNAME PYSHORTNAME" +
				" FROM HT_HOTEL_CITY HOTEL";

		// The leading space keeps ORDER BY apart from the table alias.
		condition += " ORDER BY HOTEL.HT_HOTEL_CITY_DISPLAYSEQ ASC";
		ArrayList<AreaInfo> cities = queryCities(condition);
		ArrayList<AreaInfo> tempCities = buildLocatedCities(cities);
		ArrayList<AreaInfo> citiesWithGroup = new ArrayList<AreaInfo>();
		for (int i = 0; i < tempCities.size(); i++)
			citiesWithGroup.add(tempCities.get(i));
		for (AreaInfo info : cities)
			citiesWithGroup.add(info);
		return citiesWithGroup;
	}

	// Reads up to three recent hotel cities stored as "name/id"
	public static ArrayList<AreaInfo> getHistoryCities() {
		ArrayList<AreaInfo> tempCities = new ArrayList<AreaInfo>();
		SharedPreferences hotelHistory = BMapApiDemoApp
				.getInstance().getSharedPreferences("HistoryCityList",
						Context.MODE_PRIVATE);
		String lastHotel = hotelHistory.getString("LastHotel", "");
		String midHotel = hotelHistory.getString("MidHotel", "");
		String eralyHotel = hotelHistory.getString("EarlyHotel", "");
		// Each value must split into exactly two parts, the name before the slash and the id after
		// it. "Name/42" becomes id "42" and name "Name", while a value with no slash or with two
		// slashes is skipped. The order of the list is last, middle, then early.
		if (!lastHotel.equals("") && lastHotel.split("/").length == 2){
			AreaInfo city = new AreaInfo(lastHotel.split("/")[1], lastHotel.split("/")[0], "历史城市");
			tempCities.add(city);
		}
		if (!midHotel.equals("") && midHotel.split("/").length == 2){
			AreaInfo city = new AreaInfo(midHotel.split("/")[1], midHotel.split("/")[0], "历史城市");
			tempCities.add(city);
		}
		if (!eralyHotel.equals("") && eralyHotel.split("/").length == 2){
			AreaInfo city = new AreaInfo(eralyHotel.split("/")[1], eralyHotel.split("/")[0], "历史城市");
			tempCities.add(city);
		}
		return tempCities;
	}

	/**
	 * Location matching is by substring: every database city whose name contains
	 * MainActivity.currentCity is copied. This can give zero, one or several located entries. The
	 * copy is used so that changing groupTitle leaves the entry in the main list untouched.
	 */
	private ArrayList<AreaInfo> buildLocatedCities(
			ArrayList<AreaInfo> citiesOnDb) {
		ArrayList<AreaInfo> citiesOnLocated = new ArrayList<AreaInfo>();
		if (!TextUtils.isEmpty(MainActivity.currentCity)) {
			for (AreaInfo cityInfo : citiesOnDb) {
				if (cityInfo.name.contains(MainActivity.currentCity)) {
					AreaInfo copy = cityInfo.copy();
					copy.groupTitle = "定位到";
					citiesOnLocated.add(copy);
				}
			}
		} else {
			// With no location yet, a single placeholder entry with an empty id stands in for the
			// located city.
			citiesOnLocated.add(new AreaInfo("", "正在定位", "定位到"));
		}
		
		// These markers carry only a group title, with empty id and name, and are added whether or
		// not a location is known.
		citiesOnLocated.add(new AreaInfo("", "", "历史城市"));
		citiesOnLocated.add(new AreaInfo("", "", "热门城市"));
		return citiesOnLocated;
	}

	/**
	 * A non-empty keyword is lowercased, trimmed and quote-escaped, then matched as a prefix
	 * against the Chinese name, the pinyin name or AREAABNAME. Search results carry no header
	 * entries. A keyword of only spaces passes the emptiness check and trims to empty, so LIKE '%'
	 * matches every row. A null or empty keyword returns getAllCities instead.
	 */
	public ArrayList<AreaInfo> searchCities(String keyWord) {
		if (!TextUtils.isEmpty(keyWord)) {
			keyWord = keyWord.toLowerCase().trim();
			keyWord = escapeQuotes(keyWord);
			String condition = "";
			condition += "WHERE HOTEL.HT_HOTEL_CITY_CHNNAME LIKE '" + keyWord
					+ "%'";
			condition += (" OR HOTEL.HT_HOTEL_CITY_PYNAME LIKE '" + keyWord
					+ "%'");
			condition += (" OR HOTEL.HT_HOTEL_CITY_AREAABNAME LIKE '" + keyWord
					+ "%'");
			String sql = "SELECT HOTEL.HT_HOTEL_CITY_ID CITYID," +
					" HOTEL.HT_HOTEL_CITY_CHNNAME ALIAS," +
					" HOTEL.HT_HOTEL_CITY_CHNSHORTNAME SHORTNAME," +
					" HOTEL.HT_HOTEL_CITY_PYSHORTNAME PYSHORTNAME" +
					" FROM HT_HOTEL_CITY HOTEL ";
			sql += condition;
			sql += "ORDER BY HOTEL.HT_HOTEL_CITY_DISPLAYSEQ ASC";
			return queryCities(sql);
		} else {
			return getAllCities();
		}
	}

	// Cities left out of the hotel city list
	public ArrayList<String> excludedCities = new ArrayList<String>();

	/**
	 * The SQL must alias its columns as CITYID, ALIAS and PYSHORTNAME. An exception is printed and
	 * the cities added before it are returned.
	 */
	private ArrayList<AreaInfo> queryCities(String sql) {
		Cursor cursor = null;
		ArrayList<AreaInfo> hotelCities = null;
		SQLiteDatabase db = null;
		HashSet<String> cityIds = new HashSet<String>();
		try {
			hotelCities = new ArrayList<AreaInfo>();
			db = dbHelper.open();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				// Exclusion is an exact match on the city name and is checked before the id, so an
				// excluded city never claims its id.
				if (excludedCities.contains(cursor.getString(cursor.getColumnIndex("ALIAS"))))
					continue;
				String areaId = cursor
						.getString(cursor.getColumnIndex("CITYID"));
				// HashSet.add returns false for an id already seen, so only the first row of each
				// id is kept, in query order. Rows with an empty id are dropped.
				if (!TextUtils.isEmpty(areaId) && cityIds.add(areaId)) {
					String groupName = cursor.getString(cursor
							.getColumnIndex("PYSHORTNAME"));
					// The group is the first pinyin letter upper-cased, for example "bj" becomes
					// "B". A null value gives an empty group, and an empty value stays empty.
					if (!TextUtils.isEmpty(groupName))
						groupName = groupName.substring(0, 1);
					String name = cursor
							.getString(cursor.getColumnIndex("ALIAS"));
					hotelCities.add(new AreaInfo(areaId, name, groupName == null ? ""
							: groupName.toUpperCase()));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return hotelCities;
	}

	/**
	 * LIKE without wildcards matches the whole Chinese name or short name, ignoring ASCII case. A
	 * % or _ inside the name still acts as a wildcard. Only the first matching row is used, and
	 * the method returns null when nothing matches or the query fails. A null name is concatenated
	 * as the text "null".
	 */
	public AreaInfo findCityByName(String name) {
		AreaInfo city = null;
		String sql = "SELECT HOTEL.HT_HOTEL_CITY_ID CITYID," +
				" HOTEL.HT_HOTEL_CITY_CHNNAME ALIAS," +
				" HOTEL.HT_HOTEL_CITY_CHNSHORTNAME SHORTNAME," +
				" HOTEL.HT_HOTEL_CITY_PYSHORTNAME PYSHORTNAME" +
				" FROM HT_HOTEL_CITY HOTEL" +
				" WHERE HOTEL.HT_HOTEL_CITY_CHNNAME LIKE '" + escapeQuotes(name) + "'" +
				" OR HOTEL.HT_HOTEL_CITY_CHNSHORTNAME LIKE '" + escapeQuotes(name) + "'";
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.open();
			cursor = db.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				String pyShortName = cursor.getString(cursor.getColumnIndex("PYSHORTNAME"));
				if (!TextUtils.isEmpty(pyShortName))
				pyShortName = pyShortName.substring(0, 1);
				city = new AreaInfo(cursor.getString(cursor.getColumnIndex("CITYID")), 
						cursor.getString(cursor.getColumnIndex("ALIAS")),
						pyShortName == null ? "" : pyShortName.toUpperCase());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return city;
	}
	
	/**
	 * Uses the same match as findCityByName, but returns only the id from the first row, or ""
	 * when nothing matches or the query fails.
	 */
	public String findCityId(String name){
		String cityId = "";
		String sql = "SELECT HOTEL.HT_HOTEL_CITY_ID CITYID" +
				" FROM HT_HOTEL_CITY HOTEL" +
				" WHERE HOTEL.HT_HOTEL_CITY_CHNNAME LIKE '" + escapeQuotes(name) + "'" +
				" OR HOTEL.HT_HOTEL_CITY_CHNSHORTNAME LIKE '" + escapeQuotes(name) + "'";
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.open();
			cursor = db.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				cityId = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return cityId;
	}

	// Doubles single quotes so a value can sit inside an SQL string literal
	private static String escapeQuotes(String value) {
		// For example, O'Hare becomes O''Hare, and null stays null.
		return value == null ? null : value.replace("'", "''");
	}

}
