/*
 * Reads airport and city data from the SQLite database that SysDatabaseCopier opens, and turns
 * rows into AirportInfo lists or single lookup strings. Most list queries share BASE_QUERY, which
 * joins HT_TICKET_AIRPORT to HT_TICKET_CITY on the city's airport id. They run through
 * queryAirports, which maps each row and closes the cursor and database before returning.
 * getAirports and getAirportsByArea return a block of hot airports first and then the full sorted
 * list. Each single-value lookup opens and closes its own connection. When no row matches or the
 * query throws, it returns a fallback: the input or an empty string.
 */
package cn.com.belvirio.activity.fight.airport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.com.belvirio.activity.fight.model.AirportInfo;
import cn.com.belvirio.activity.fight.model.Segment;
import cn.com.belvirio.activity.my12580.db.CityListProvider;
import cn.com.belvirio.database.SysDatabaseCopier;
import cn.com.belvirio.utils.LogUtils;

import java.util.ArrayList;

/**
 * 机场数据库操作
 *
 */
public class AirportDao {

	/** 机场数据表名 */
	public static final String TABLE_NAME = "code_airdrome";

	private static final String TAG = AirportDao.class.getSimpleName();
	private static String COLUMN_ID = "ID";
	private static String COLUMN_AIRDROME_ID = "AIRDROMEID";
	private static String COLUMN_CHN_NAME = "AIRDROMECHNM";

	private static String COLUMN_EN_NAME = "AIRDROMEENNM";

	private static String COLUMN_CITY_ID = "CITYID";
	private static String COLUMN_SORT = "SORT";
	private static String COLUMN_REMARK = "REMARK";

	/**
	 * DDL for the code_airdrome table: an autoincrement integer ID plus six VARCHAR(2000) text
	 * columns, built from the column-name fields above.
	 */
	public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER primary key autoincrement, " + COLUMN_AIRDROME_ID + " VARCHAR(2000)," + COLUMN_CHN_NAME
			+ " VARCHAR(2000)," + COLUMN_EN_NAME + " VARCHAR(2000)," + COLUMN_CITY_ID + " VARCHAR(2000)," + COLUMN_SORT + " VARCHAR(2000)," + COLUMN_REMARK + " VARCHAR(2000) )";


	/**
	 * Each query method calls open() on this helper and closes the returned database itself, so no
	 * connection is held between calls.
	 */
	SysDatabaseCopier dbHelper;
	CityListProvider storageHelper;

	//机场表 HT_TICKET_AIRPORT 与城市表 HT_TICKET_CITY 联合查询
	String BASE_QUERY = "SELECT AIRPORT.HT_TICKET_AIRPORT_ID AIRDROMEID, TICKET.HT_TICKET_CITY_ALIAS ALIAS, AIRPORT.HT_TICKET_AIRPORT_CHNNAME SHORTNAME, TICKET.HT_TICKET_CITY_PYSHORTNAME PYSHORTNAME, " +
			"AIRPORT.HT_TICKET_AIRPORT_CHNNAME AIRPORTNAME " +
			"FROM HT_TICKET_CITY TICKET, HT_TICKET_AIRPORT AIRPORT WHERE TICKET.HT_TICKET_CITY_CITY_AIRPORT_ID = AIRPORT.HT_TICKET_AIRPORT_CITYID";

	/**
	 * Holds 21 "city/airport/code" strings that getHotAirports fills on every call. The array size
	 * must equal the number of assignments there, or the split loop hits a null entry.
	 */
	String[] HOT_AIRPORT_NAMES = new String[21];

	public AirportDao(Context context) {
		this.dbHelper = new SysDatabaseCopier(context);
		storageHelper = new CityListProvider(context);
	}

	/**
	 * 获取机场列表
	 *
	 */
	public ArrayList<AirportInfo> getAirports() {
		// Rows are sorted by the city's AREAABNAME column. The hot block built from them is
		// prepended, so the hot airports also appear again in the full list.
		String sql = BASE_QUERY + " ORDER BY TICKET.HT_TICKET_CITY_AREAABNAME ASC";
		ArrayList<AirportInfo> airportList = queryAirports(sql);
		ArrayList<AirportInfo> hotAirportList = filterHotAirports(airportList);
		ArrayList<AirportInfo> finalList = new ArrayList<AirportInfo>();
		for (AirportInfo airport : hotAirportList) {
			finalList.add(airport);
		}
		for (AirportInfo airport : airportList) {
			finalList.add(airport);
		}
		return finalList;
	}


	/**
	 * 获取机场列表
	 *
	 */
	public ArrayList<AirportInfo> getAirportsByArea() {
		String sql = BASE_QUERY + " ORDER BY TICKET.HT_TICKET_CITY_AREAABNAME ASC";
		ArrayList<AirportInfo> airportList = queryAirports(sql);
		// Here the hot block comes from the fixed HOT_AIRPORT_NAMES table, not from the query
		// result, so its 21 entries and their order are the same whatever the database holds.
		ArrayList<AirportInfo> hotAirportList = getHotAirports(airportList);
		ArrayList<AirportInfo> finalList = new ArrayList<AirportInfo>();
		for (int i = 0; i < hotAirportList.size(); i++) {
			finalList.add(hotAirportList.get(i));
		}
		for (AirportInfo airport : airportList) {
			finalList.add(airport);
		}
		return finalList;
	}

	/**
	 * 查询机场
	 *
	 */
	@SuppressLint("DefaultLocale")
	public ArrayList<AirportInfo> queryAirports(String sql) {
		// Passes null arguments, so the SQL given here must contain no ? placeholders.
		return queryAirports(sql, null);
	}

	/**
	 * The SQL must return the columns PYSHORTNAME, ALIAS, AIRPORTNAME and AIRDROMEID, as
	 * BASE_QUERY does. Any exception is printed and the rows mapped so far are returned, so the
	 * result is never null, only partial or empty.
	 */
	@SuppressLint("DefaultLocale")
	private ArrayList<AirportInfo> queryAirports(String sql, String[] args) {
		ArrayList<AirportInfo> list = new ArrayList<AirportInfo>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.open();
			cursor = db.rawQuery(sql, args);
			while (cursor.moveToNext()) {
				// Keeps only the first character of the pinyin short name as an index letter, for
				// example "bj" becomes "b", which is uppercased to "B" below. A null or empty
				// value becomes "".
				String c = cursor.getString(cursor.getColumnIndex("PYSHORTNAME"));
				if (!TextUtils.isEmpty(c)) {
					c = c.substring(0, 1);
				}
				String alias = cursor.getString(cursor.getColumnIndex("ALIAS"));
				String airdromeName = cursor.getString(cursor.getColumnIndex("AIRPORTNAME"));
				String airdromeId = cursor.getString(cursor.getColumnIndex("AIRDROMEID"));
				// The airport id fills both the first and the fourth constructor argument.
				AirportInfo airport = new AirportInfo(airdromeId, airdromeName, c == null ? "" : c.toUpperCase(), airdromeId, alias);
				list.add(airport);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the cursor and database on both success and failure. The
			// nulls guard against open() or rawQuery throwing before assignment.
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * 获取热门机场
	 *
	 */
	private ArrayList<AirportInfo> getHotAirports(ArrayList<AirportInfo> datalist) {
		ArrayList<AirportInfo> hotlist = new ArrayList<AirportInfo>();
		HOT_AIRPORT_NAMES[0] = "北京/首都国际机场/PEK";
		HOT_AIRPORT_NAMES[1] = "上海/浦东机场/PVG";
		HOT_AIRPORT_NAMES[2] = "上海/虹桥机场/SHA";
		HOT_AIRPORT_NAMES[3] = "广州/新白云机场/CAN";
		HOT_AIRPORT_NAMES[4] = "深圳/宝安机场/SZX";
		HOT_AIRPORT_NAMES[5] = "成都/双流机场/CTU";
		HOT_AIRPORT_NAMES[6] = "杭州/萧山机场/HGH";
		HOT_AIRPORT_NAMES[7] = "武汉/天河机场/WUH";
		HOT_AIRPORT_NAMES[8] = "西安/咸阳机场/XIY";
		HOT_AIRPORT_NAMES[9] = "重庆/江北机场/CKG";
		HOT_AIRPORT_NAMES[10] = "青岛/流亭机场/TAO";
		HOT_AIRPORT_NAMES[11] = "长沙/黄花机场/CSX";
		HOT_AIRPORT_NAMES[12] = "南京/禄口机场/NKG";
		HOT_AIRPORT_NAMES[13] = "厦门/高崎机场/XMN";
		HOT_AIRPORT_NAMES[14] = "昆明/长水国际机场/KMG";

		HOT_AIRPORT_NAMES[15] = "大连/周水子机场/DLC";
		HOT_AIRPORT_NAMES[16] = "天津/滨海机场/TSN";
		HOT_AIRPORT_NAMES[17] = "郑州/新郑机场/CGO";
		HOT_AIRPORT_NAMES[18] = "三亚/凤凰机场/SYX";
		HOT_AIRPORT_NAMES[19] = "济南/遥墙机场/TNA";
		HOT_AIRPORT_NAMES[20] = "福州/长乐机场/FOC";

		for (int i = 0; i < HOT_AIRPORT_NAMES.length; i++) {
			// Splitting "北京/首都国际机场/PEK" on "/" gives [0] the city, [1] the airport name and [2]
			// the code. These go in as AirportInfo("", name, "", code, city), so every entry needs
			// at least two slashes.
			AirportInfo info = new AirportInfo("", HOT_AIRPORT_NAMES[i].split("/")[1], "", HOT_AIRPORT_NAMES[i].split("/")[2], HOT_AIRPORT_NAMES[i].split("/")[0]);
			// Marks the entry with the hot-airport category label, the same label
			// filterHotAirports assigns.
			info.category = "热门机场";
			hotlist.add(info);
		}

		return hotlist;
	}

	/**
	 * 查找城市对应的机场
	 *
	 */
	public String getAirdromeNameByArea(String area) {
		String airdromeName = "";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			ArrayList<AirportInfo> list = new ArrayList<AirportInfo>();
			db = dbHelper.open();
			LogUtils.log(TAG, area + "111111111111");
			// Joins code_airdrome.cityid to code_areainfo.alias, filters by the area's Chinese
			// short name and sorts the names descending. When an area has several airports, only
			// the first row after that sort is returned. The result is "" when nothing matches.
			cursor = db.rawQuery("select " + TABLE_NAME + "." + COLUMN_CHN_NAME + " from " + TABLE_NAME + ",code_areainfo where code_airdrome.cityid"
					+ " = code_areainfo.alias and code_areainfo.AREACHNSHORTNAME=? order by " + TABLE_NAME + "." + COLUMN_CHN_NAME + " DESC", new String[]{area});
			if (cursor.moveToFirst()) {
				LogUtils.log(TAG, "0000000" + cursor.getCount());
				airdromeName = cursor.getString(0);
			} else {
				LogUtils.log(TAG, "0000000i");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		if (db != null) {
			db.close();
		}

		return airdromeName;
	}

	/**
	 * 按名字查找机场的ID
	 *
	 */
	public String getAirdromeIdByName(String name) {
		String id = "";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			ArrayList<AirportInfo> list = new ArrayList<AirportInfo>();
			db = dbHelper.open();

			// Exact match on the Chinese name column. Only the first matching row's AIRDROMEID is
			// read, and "" is returned when none matches or the query fails.
			cursor = db.rawQuery("select " + TABLE_NAME + "." + COLUMN_AIRDROME_ID + " from " + TABLE_NAME + " where " + COLUMN_CHN_NAME + "=?", new String[]{name});
			if (cursor.moveToFirst()) {
				id = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		if (db != null) {
			db.close();
		}

		return id;
	}

	/**
	 * 搜索机场和城市
	 *
	 */
	@SuppressLint("DefaultLocale")
	public ArrayList<AirportInfo> searchAirports(String name) {

		ArrayList<AirportInfo> datalist = null;
		// A null or empty query returns the same hot-plus-all list as getAirportsByArea.
		if (TextUtils.isEmpty(name)) {
			datalist = getAirportsByArea();
		} else {
			// Builds a prefix pattern: "Bei" becomes "bei%". SQLite's LIKE ignores ASCII case by
			// default, so pinyin stored in upper case still matches.
			String l = name.toLowerCase() + "%";
			String searchSql = "";
			searchSql += " TICKET.HT_TICKET_CITY_CHNNAME LIKE ?";
			searchSql += " OR TICKET.HT_TICKET_CITY_PYNAME LIKE ?";
			searchSql += " OR TICKET.HT_TICKET_CITY_AREAABNAME LIKE ?";
			searchSql += " OR AIRPORT.HT_TICKET_AIRPORT_CHNNAME LIKE ?";
			searchSql += " OR AIRPORT.HT_TICKET_AIRPORT_PYSHORTNAME LIKE ?";
			searchSql += " OR AIRPORT.HT_TICKET_AIRPORT_ABNAME LIKE ?";
			searchSql += " OR AIRPORT.HT_TICKET_AIRPORT_PYNAME LIKE ?";
			String sql = BASE_QUERY + " AND (" + searchSql + ") ";
			// The search clause has seven ? markers, one per LIKE, so the same pattern is passed
			// seven times. Adding or removing a LIKE means changing this array to match.
			datalist = queryAirports(sql + " ORDER BY TICKET.HT_TICKET_CITY_AREAABNAME ASC", new String[]{l, l, l, l, l, l, l});
		}
		return datalist;
	}

	/**
	 * 获取城市名称+机场名称
	 *
	 */
	public String getCityAndAirportName(String airdromeId) {
		// Starts as the given id so that an empty id, no match or a failed query all return the
		// input unchanged.
		String cityAndAirport = airdromeId;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String sql = "SELECT TICKET.HT_TICKET_CITY_CITY_AIRPORT_ID CITYID, TICKET.HT_TICKET_CITY_ALIAS ALIAS, TICKET.HT_TICKET_CITY_CHNSHORTNAME SHORTNAME, TICKET.HT_TICKET_CITY_PYSHORTNAME PYSHORTNAME ,AIRPORT.HT_TICKET_AIRPORT_CHNNAME CHNNAME " +
				"FROM HT_TICKET_CITY TICKET, HT_TICKET_AIRPORT AIRPORT WHERE TICKET.HT_TICKET_CITY_CITY_AIRPORT_ID = AIRPORT.HT_TICKET_AIRPORT_CITYID" +
				" AND AIRPORT.HT_TICKET_AIRPORT_ID = ?";
		if (!TextUtils.isEmpty(airdromeId)) {
			try {
				db = dbHelper.open();
				cursor = db.rawQuery(sql, new String[]{airdromeId});
				// Each row whose ALIAS column is non-empty overwrites the result with ALIAS
				// followed by CHNNAME, so the last such row wins. For example, alias "北京" and name
				// "首都国际机场" give "北京首都国际机场".
				while (cursor.moveToNext()) {
					if (!TextUtils.isEmpty(cursor.getString(1))) {
						cityAndAirport = cursor.getString(1) + cursor.getString(4);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (cursor != null) {
				cursor.close();
			}
			if (cursor != null) {
				db.close();
			}
		}

		return cityAndAirport;
	}

	/**
	 * 获取城市名称+机场名称
	 *
	 */
	public String getCityWithSuffixAndAirportName(String airdromeId) {
		String cityAndAirport = airdromeId;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String sql = "SELECT TICKET.HT_TICKET_CITY_CITY_AIRPORT_ID CITYID, TICKET.HT_TICKET_CITY_ALIAS ALIAS, TICKET.HT_TICKET_CITY_CHNSHORTNAME SHORTNAME, TICKET.HT_TICKET_CITY_PYSHORTNAME PYSHORTNAME ,AIRPORT.HT_TICKET_AIRPORT_CHNNAME CHNNAME " +
				"FROM HT_TICKET_CITY TICKET, HT_TICKET_AIRPORT AIRPORT WHERE TICKET.HT_TICKET_CITY_CITY_AIRPORT_ID = AIRPORT.HT_TICKET_AIRPORT_CITYID" +
				" AND AIRPORT.HT_TICKET_AIRPORT_ID = ?";
		if (!TextUtils.isEmpty(airdromeId)) {
			try {
				db = dbHelper.open();
				cursor = db.rawQuery(sql, new String[]{airdromeId});
				while (cursor.moveToNext()) {
					if (!TextUtils.isEmpty(cursor.getString(1))) {
						// Same lookup as getCityAndAirportName, but inserts "市" between the alias
						// and the airport name. The example above would give "北京市首都国际机场".
						cityAndAirport = cursor.getString(1) + "市" + cursor.getString(4);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (cursor != null) {
				cursor.close();
			}
			if (cursor != null) {
				db.close();
			}
		}

		return cityAndAirport;
	}

	/**
	 * 获取城市名称+机场名称
	 *
	 */
	public String getCityAndAirportNameByCode(String airdromeId) {
		String cityAndAirport = airdromeId;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String sql = "SELECT TICKET.HT_TICKET_CITY_CITY_AIRPORT_ID CITYID, TICKET.HT_TICKET_CITY_ALIAS ALIAS, TICKET.HT_TICKET_CITY_CHNSHORTNAME SHORTNAME, TICKET.HT_TICKET_CITY_PYSHORTNAME PYSHORTNAME ,AIRPORT.HT_TICKET_AIRPORT_CHNNAME CHNNAME " +
				"FROM HT_TICKET_CITY TICKET, HT_TICKET_AIRPORT AIRPORT WHERE TICKET.HT_TICKET_CITY_CITY_AIRPORT_ID = AIRPORT.HT_TICKET_AIRPORT_CITYID" +
				" AND AIRPORT.HT_TICKET_AIRPORT_ID = ?";
		if (!TextUtils.isEmpty(airdromeId)) {
			try {
				db = dbHelper.open();
				cursor = db.rawQuery(sql, new String[]{airdromeId});
				while (cursor.moveToNext()) {
					// Produces the same alias-plus-airport-name string as getCityAndAirportName
					// for the same id.
					if (!TextUtils.isEmpty(cursor.getString(1))) {
						cityAndAirport = cursor.getString(1) + cursor.getString(4);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (cursor != null) {
				cursor.close();
			}
			if (cursor != null) {
				db.close();
			}
		}

		return cityAndAirport;
	}

	/**
	 * 根据机场三字码获取机场名称
	 *
	 */
	public String getAirportNameByCode(String airdromeId) {
		String cityAndAirport = airdromeId;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String sql = "SELECT TICKET.HT_TICKET_CITY_CITY_AIRPORT_ID CITYID, TICKET.HT_TICKET_CITY_ALIAS ALIAS, TICKET.HT_TICKET_CITY_CHNSHORTNAME SHORTNAME, TICKET.HT_TICKET_CITY_PYSHORTNAME PYSHORTNAME ,AIRPORT.HT_TICKET_AIRPORT_CHNNAME CHNNAME " +
				"FROM HT_TICKET_CITY TICKET, HT_TICKET_AIRPORT AIRPORT WHERE TICKET.HT_TICKET_CITY_CITY_AIRPORT_ID = AIRPORT.HT_TICKET_AIRPORT_CITYID" +
				" AND AIRPORT.HT_TICKET_AIRPORT_ID = ?";
		if (!TextUtils.isEmpty(airdromeId)) {
			try {
				db = dbHelper.open();
				cursor = db.rawQuery(sql, new String[]{airdromeId});
				while (cursor.moveToNext()) {
					// Returns only the airport name, but still requires a non-empty ALIAS. Without
					// one, the code passed in is returned unchanged.
					if (!TextUtils.isEmpty(cursor.getString(1))) {
						cityAndAirport = cursor.getString(4);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (cursor != null) {
				cursor.close();
			}
			if (cursor != null) {
				db.close();
			}
		}

		return cityAndAirport;
	}


	/**
	 * 根据机场code获取 机场详细信息
	 */
	public ArrayList<AirportInfo> getAirportsByIds(String data) {
		// Returns null rather than an empty list both for empty input and when no airport matches.
		if (TextUtils.isEmpty(data)) {

			return null;
		}
		// One placeholder is built per id, for example "'PEK','SHA'" gives ids ["PEK","SHA"] and
		// the clause "in (?,?)". The ids are bound as arguments rather than pasted into the SQL.
		String[] ids = splitIds(data);
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			placeholders.append(i == 0 ? "?" : ",?");
		}
		String sql = BASE_QUERY + " AND AIRPORT.HT_TICKET_AIRPORT_ID in " + "(" + placeholders + ")" + " ORDER BY TICKET.HT_TICKET_CITY_AREAABNAME ASC";
		if (queryAirports(sql, ids).size() == 0) {

			return null;
		} else {

			return queryAirports(sql, ids);
		}

	}

	/**
	 * Linear scan comparing by airportName. name must be non-null, because equals is called on it.
	 */
	private static boolean containsName(ArrayList<AirportInfo> list, String name) {
		for (AirportInfo a : list) {
			if (name.equals(a.airportName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Splits on commas, trims each part and strips one pair of surrounding single quotes, turning
	 * doubled quotes inside into one. For example, " 'O''X' " becomes "O'X". A lone "'" or an
	 * empty part is kept as it is.
	 */
	private static String[] splitIds(String data) {
		String[] parts = data.split(",");
		for (int i = 0; i < parts.length; i++) {
			String p = parts[i].trim();
			if (p.length() >= 2 && p.startsWith("'") && p.endsWith("'")) {
				p = p.substring(1, p.length() - 1).replace("''", "'");
			}
			parts[i] = p;
		}
		return parts;
	}

	/**
	 * 根据首字母筛选,城市和机场筛选
	 */
	public ArrayList<Segment> filterByPrefix(ArrayList<Segment> list, String prefix) {
		ArrayList<Segment> searchedList = new ArrayList<Segment>();
		for (Segment seg : list) {
			// Upper-cases the prefix and keeps segments whose detail.pinyin or detail.initials
			// start with it. The comparison is case-sensitive, so stored values in lower case
			// never match. A null prefix throws.
			if (seg.detail.pinyin.indexOf(prefix.toUpperCase()) == 0 || seg.detail.initials.indexOf(prefix.toUpperCase()) == 0) {
				searchedList.add(seg);
			}
		}
		return searchedList;
	}

	/**
	 * 机场列表查询
	 */
	public ArrayList<AirportInfo> queryAirportList(String sql) {
		// Null arguments again, so the SQL must have no placeholders.
		return queryAirportList(sql, null);
	}

	/**
	 * Reads columns by position: 0 is the id, 1 is the name and 7 is the source of the index
	 * letter. It also reads AREACHNSHORTNAME by name, so the SQL must return at least eight
	 * columns in that layout. Errors are printed and the rows read so far are returned.
	 */
	private ArrayList<AirportInfo> queryAirportList(String sql, String[] args) {

		ArrayList<AirportInfo> alist = new ArrayList<AirportInfo>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.open();
			cursor = db.rawQuery(sql, args);

			// 首字母在行之间保留，当前行没有时沿用上一行的
			String c = null;
			while (cursor.moveToNext()) {
				String temp = cursor.getString(1);
				// Rows with an empty name, or a name already in the list, are skipped. The first
				// row for each name wins, and containsName makes this check quadratic in the
				// number of rows.
				if (!TextUtils.isEmpty(temp) && !containsName(alist, temp)) {
					if (!TextUtils.isEmpty(cursor.getString(7))) {
						// Updates the index letter only when column 7 has text. A row without one
						// reuses the previous row's letter, or null before the first.
						c = cursor.getString(7).substring(0, 1).toUpperCase();
					}
					AirportInfo airport = new AirportInfo(cursor.getString(0), temp, c, cursor.getString(0), cursor.getString(cursor.getColumnIndex("AREACHNSHORTNAME")));
					alist.add(airport);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		if (db != null) {
			db.close();
		}

		return alist;
	}

	/**
	 * 筛选出热门机场
	 */
	public ArrayList<AirportInfo> filterHotAirports(ArrayList<AirportInfo> airportList) {
		// Keeps entries whose airportName exactly equals one of eleven fixed names, in the order
		// of the input list rather than the order of the names. A null airportName throws.
		ArrayList<AirportInfo> hotAirportList = new ArrayList<AirportInfo>();
		for (AirportInfo airport : airportList) {
			// The category is set on the object returned by copy(), and that is the object added
			// to the result.
			airport = airport.copy();
			if (airport.airportName.equals("首都国际机场") || airport.airportName.equals("浦东机场") || airport.airportName.equals("新白云机场") || airport.airportName.equals("宝安机场") || airport.airportName.equals("虹桥机场") || airport.airportName.equals("双流机场") || airport.airportName.equals("巫家坝机场") || airport.airportName.equals("咸阳机场") || airport.airportName.equals("萧山机场") || airport.airportName.equals("江北机场") || airport.airportName.equals("禄口机场")) {
				airport.category = "热门机场";
				hotAirportList.add(airport);
			}
		}

		return hotAirportList;
	}

	/**
	 * 根据城市名获取该城市主要机场三码
	 */
	public String getAirportCodeByCity(String city) {
		String bgcode = "";
		if (!TextUtils.isEmpty(city)) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			// The subquery maps the city's Chinese short name to its airport id. Only the first
			// airport row returned for that city is read.
			String sql = "SELECT HT_TICKET_AIRPORT.HT_TICKET_AIRPORT_ID FROM HT_TICKET_AIRPORT WHERE HT_TICKET_AIRPORT.HT_TICKET_AIRPORT_CITYID=(" +
					"SELECT HT_TICKET_CITY_CITY_AIRPORT_ID FROM HT_TICKET_CITY WHERE HT_TICKET_CITY_CHNSHORTNAME=?)";
			try {
				db = dbHelper.open();
				cursor = db.rawQuery(sql, new String[]{city});
				if (cursor.moveToNext()) {
					bgcode = cursor.getString(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (cursor != null) {
				cursor.close();
			}
			if (cursor != null) {
				db.close();
			}
			// Remaps two codes so those cities resolve to a different airport: a first row of
			// "PVG" yields "SHA", and "NAY" yields "PEK".
			if (bgcode.equals("PVG")) {
				bgcode = "SHA";
			}
			if (bgcode.equals("NAY")) {
				bgcode = "PEK";
			}
			// An empty input is returned as given. Otherwise the result is the code, or "" when
			// the city is not found or the query fails.
			city = bgcode;
		}

		return city;
	}

	/**
	 * 根据机场三码获取城市名
	 */
	public String getCityShortNameByAirportId(String airportId) {
		String city = "";
		if (!TextUtils.isEmpty(airportId)) {
			SQLiteDatabase db = null;
			Cursor cursor = null; //游标
			String sql = "SELECT HT_TICKET_CITY.HT_TICKET_CITY_CHNSHORTNAME FROM HT_TICKET_CITY WHERE HT_TICKET_CITY.HT_TICKET_CITY_CITY_AIRPORT_ID=?";
			try {
				db = dbHelper.open();
				cursor = db.rawQuery(sql, new String[]{airportId});
				if (cursor.moveToNext()) {
					city = cursor.getString(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (cursor != null) {
				cursor.close();
			}
			if (cursor != null) {
				db.close();
			}
			// A non-empty id is replaced by the city short name, or by "" when not found. An empty
			// or null id is returned as given.
			airportId = city;
		}

		return airportId;
	}

	/**
	 * 根据城市简称获取城市三字码
	 */
	public String getCityCodeByShortName(String cityShortName) {
		String cityCode = "";
		if (!TextUtils.isEmpty(cityShortName)) {
			SQLiteDatabase db = null;
			Cursor cursor = null; //游标
			// LIKE is given the name with no wildcards, so it matches the whole value but ignores
			// ASCII case. The first matching row is used.
			String sql = "SELECT HT_TICKET_CITY_CITY_AIRPORT_ID FROM HT_TICKET_CITY WHERE HT_TICKET_CITY_CHNSHORTNAME LIKE ?";
			try {
				db = dbHelper.open();
				cursor = db.rawQuery(sql, new String[]{cityShortName});
				if (cursor.moveToNext()) {
					cityCode = cursor.getString(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (cursor != null) {
				cursor.close();
			}
			if (cursor != null) {
				db.close();
			}
		} else {
			// A null or empty name falls back to the fixed code "BJS" without querying.
			cityCode = "BJS";
		}
		return cityCode;
	}
}
