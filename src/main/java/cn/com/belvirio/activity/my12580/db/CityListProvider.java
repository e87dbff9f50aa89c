/*
 * Supplies the city list for an airline-ticket city picker, read from a bundled SQLite database
 * reached through SysDatabaseCopier. loadCityList puts grouping entries (location, history and
 * hot-city placeholders) ahead of every ticket city, in display order. searchCities prefix-matches
 * a key against ticket cities, then falls back to the NEARLY_AIRPORT table and then to the
 * NEARLY_JD table, each only when the step before found nothing. Every query method opens its own
 * connection and closes it in finally; failures are printed and whatever rows were read so far are
 * returned.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城市列表的数据提供类
 */
public class CityListProvider {
	
	/**
	 * These column names are used only to build CREATE_TABLE_SQL; the queries below read the
	 * HT_TICKET_* and NEARLY_* tables instead.
	 */
	private static String idColumn = "ID";										/*SQL表主键 */
	private static String areaIdColumn = "AREAID";							/*区域ID*/
	private static String countryIdColumn = "COUNTRYID";					/*区域国家ID*/
	private static String areaChnNameColumn = "AREACHNNAME";				/*区域中文名*/
	private static String areaChnShortNameColumn = "AREACHNSHORTNAME";		/*区域中文短名*/
	private static String areaEngNameColumn = "AREAENGNAME";				/*区域英文名*/
	private static String areaEngShortNameColumn = "AREAENGSHORTNAME";		/*区域英文短名*/
	private static String aliasColumn = "ALIAS";							/*区域别名*/
	private static String areaPinyinNameColumn = "AREAPINYINNAME";			/*区域拼音*/
	private static String parentIdColumn = "PARENTID";						/*上级区域ID*/
	private static String areaAbNameColumn = "AREAABNAME";					/*区域简拼*/
	private static String displaySeqColumn = "DISPLAYSEQ";					/*显示顺序*/
	private static String levelColumn = "LV";								/*区域层级*/
	private static String createDateTimeColumn = "CREATEDATETIME";			/*创建时间*/
	private static String createUserIdColumn = "CREATEUSERID";				/*创建用户ID*/
	private static String modifyDateTimeColumn = "MODIFYDATETIME";			/*修改时间*/
	private static String deleteFlagColumn = "DELETEFLAG";					/*删除标志*/
	private static String modifyUserIdColumn = "MODIFYUSERID";				/*修改用户ID*/
	private static String cityLevelColumn = "CITYLEVEL";					/*城市级别*/
	private static String workStartHourColumn = "WORKSTARTHOUR";			/*营业开始时间*/
	private static String workEndHourColumn = "WORKENDHOUR";				/*营业结束时间*/
	private static String isAirSearchColumn = "ISAIRSEARCH";				/*允许机票搜索*/
	private static String isHotCityColumn = "ISHOTCITY";					/*是否热门*/
	
	

	public static final String AREA_INFO_TABLE = "code_areainfo";					/*区域信息表*/
	
	/**
	 * Apart from the autoincrement integer ID, every column is declared as VARCHAR(2000).
	 */
	public static final String CREATE_TABLE_SQL = "create table  "+ AREA_INFO_TABLE + " ("
									 + idColumn + " INTEGER primary key autoincrement, "
									 + areaIdColumn + " VARCHAR(2000),"
									 + countryIdColumn + " VARCHAR(2000),	"
									 + areaChnNameColumn + " VARCHAR(2000),	"
									 + areaChnShortNameColumn + " VARCHAR(2000),	"
									 + areaEngNameColumn + " VARCHAR(2000),	"
									 + areaEngShortNameColumn + " VARCHAR(2000),	"
									 + aliasColumn + " VARCHAR(2000),	"
									 + areaPinyinNameColumn + " VARCHAR(2000),	"
									 + parentIdColumn + " VARCHAR(2000),	"
									 + areaAbNameColumn + " VARCHAR(2000),	"
									 + displaySeqColumn + " VARCHAR(2000),	"
									 + levelColumn + " VARCHAR(2000),	"
									 + createDateTimeColumn + " VARCHAR(2000),	"
									 + createUserIdColumn + " VARCHAR(2000),	"
									 + modifyDateTimeColumn + " VARCHAR(2000),	"
									 + modifyUserIdColumn + " VARCHAR(2000),	"
									 + deleteFlagColumn + " VARCHAR(2000),	"
									 + cityLevelColumn + " VARCHAR(2000),	"
									 + workStartHourColumn + " VARCHAR(2000),	"
									 + workEndHourColumn + " VARCHAR(2000),	"
									 + isAirSearchColumn + " VARCHAR(2000),	"
									 + isHotCityColumn + " VARCHAR(2000) "
									 + ")";
	
	
	/**
	 * Opened at the start of each query and closed in its finally block, so no connection outlives
	 * a call.
	 */
	SysDatabaseCopier dbHelper;
	
	/** 过滤不支持机票查询的城市 */
	public ArrayList<String> excludedCities = new ArrayList<String>();


	/**
	 * Ticket-city rows whose ALIAS equals either of these names are dropped by queryTicketCities.
	 */
	public CityListProvider(Context context){
		dbHelper = new SysDatabaseCopier(context);
		excludedCities.add("苏州");
		excludedCities.add("芜湖");
	}
	
	/**
	 * 加载所有可选城市列表
	 */
	public ArrayList<AreaInfo> loadCityList(){
		// The unfiltered base query already ends in WHERE conditions, so only the ordering is
		// appended here.
		String sql = ticketCitiesQuery + " ORDER BY TICKET.HT_TICKET_CITY_DISPLAYSEQ ASC";
		ArrayList<AreaInfo> ticketCities = queryTicketCities(sql);
		ArrayList<AreaInfo> locationCities = buildLocationEntries(ticketCities);
		ArrayList<AreaInfo> result = new ArrayList<AreaInfo>();
		// Grouping entries come first so the picker shows location, history and hot-city sections
		// above the alphabetical cities.
		for(int i=0;i<locationCities.size();i++){
			result.add(locationCities.get(i));
		}
		for(AreaInfo item : ticketCities) {
			result.add(item);
		}
		
		return result;
	}
	
	/**
	 * Static because it reads app-wide preferences rather than this provider's database; it
	 * returns up to three entries in the order Last, Mid, Early.
	 */
	public static ArrayList<AreaInfo> loadHistoryCities(){
		ArrayList<AreaInfo> historyCities = new ArrayList<AreaInfo>();
		
		SharedPreferences prefs = BMapApiDemoApp.getInstance().getSharedPreferences("HistoryCityList", Context.MODE_PRIVATE);
		String last = prefs.getString("Last","");
		String mid = prefs.getString("Mid","");
		String early = prefs.getString("Early","");
		
		// A value must split into exactly two parts: the part after the slash goes in the position
		// queryTicketCities uses for the city id, and the part before it in the name position. A
		// value with no slash, or with two slashes, is skipped.
		if (!last.equals("") && last.split("/").length == 2) {
			historyCities.add(new AreaInfo(last.split("/")[1], 
					  			last.split("/")[0], 
					  			"历史城市"));
		}
		if (!mid.equals("") && mid.split("/").length == 2) {
			historyCities.add(new AreaInfo(mid.split("/")[1], 
		  			mid.split("/")[0], 
		  			"历史城市"));
		}
		if (!early.equals("") && early.split("/").length == 2) {
			historyCities.add(new AreaInfo(early.split("/")[1], 
		  			early.split("/")[0], 
		  			"历史城市"));
		}
		
		return historyCities;
	}
	 
	/**
	 * 初始化定位、历史城市、热门城市等分组项
	 */
	private ArrayList<AreaInfo> buildLocationEntries(ArrayList<AreaInfo> ticketCities) {
		// At least three entries always come back: one or more location entries plus the two
		// placeholders.
		ArrayList<AreaInfo> cities = new ArrayList<AreaInfo>();
		if (!TextUtils.isEmpty(MainActivity.currentCity))
		{
			for(AreaInfo a:ticketCities)
			{
				// Each ticket city whose name equals the located city becomes a location entry.
				// The group title is set on the result of copy(), not on the entry from
				// ticketCities.
				if (a.name.equals(MainActivity.currentCity))
				{
					AreaInfo b = a.copy();
					b.groupTitle = "定位到";
					cities.add(b);
				}
			}
			// The located city has no ticket city of that name, so it is shown with a no-airport
			// marker.
			if (cities.size() == 0) {
				cities.add(new AreaInfo("", 
							MainActivity.currentCity + "(无机场)", 
							"定位"));
			}
		}
		else
		{
			// Location is not known yet, so a status entry stands in for it.
			cities.add(new AreaInfo("", 
					"正在定位", 
					"定位"));
		}
		
		
		/*添加历史城市和热门城市分组的占位项*/
		cities.add(new AreaInfo("", 
					"", 
					"历史城市"
				));
		cities.add(new AreaInfo("", 
				"", 
				"热门城市"
			));
		
		return cities;
	}

	/**
	 * 搜索可选城市列表
	 */
	public ArrayList<AreaInfo> searchCities(String key){
		// The ticket-city base query ends with WHERE conditions, so the key filter is joined to it
		// with AND below.
		String filter = ticketCitiesQuery;
		ArrayList<AreaInfo> cities = null;
		if (!TextUtils.isEmpty(key)) {
			// Example: a key of "Bei" becomes "bei" and produces prefix patterns such as LIKE
			// 'bei%' on the Chinese name, pinyin and abbreviation columns.
			key = key.toLowerCase();	
			// 转义单引号，避免拼接进SQL时被注入
			key = key.replace("'", "''");
			String strFilter = "";
			strFilter += " TICKET.HT_TICKET_CITY_CHNNAME LIKE '"+key+"%'";
			strFilter += "OR TICKET.HT_TICKET_CITY_PYNAME LIKE '"+key+"%'";	
			strFilter += "OR TICKET.HT_TICKET_CITY_AREAABNAME LIKE '"+key+"%'";
			filter += " AND ("+strFilter+") ";
			
			filter += " ORDER BY TICKET.HT_TICKET_CITY_DISPLAYSEQ ASC";
			cities = queryTicketCities(filter);
			
			if (cities.size() == 0) {//机票城市无结果，改为查询 NEARLY_AIRPORT 表
				// The nearby queries end in a bare WHERE, so strFilter must begin with a space, as
				// it does here.
				filter = nearbyAirportQuery;
				strFilter = "";
				strFilter += " NEARLY_AIRPORT.PY_SHORT LIKE '"+key+"%'";
				strFilter += "OR NEARLY_AIRPORT.CITY_NO_PLANE LIKE '"+key+"%'";	
				strFilter += "OR NEARLY_AIRPORT.CITY_PY LIKE '"+key+"%'";
				filter += strFilter;
				
				// Unlike the ticket search, this fallback sets no ORDER BY.
				cities = queryNearbyAirports(filter);
				
				if (cities.size() == 0) {//仍无结果，改为查询 NEARLY_JD 表
					filter = nearbyJdQuery;
					strFilter = "";
					strFilter += " NEARLY_JD.PY_SHORT LIKE '"+key+"%'";
					strFilter += "OR NEARLY_JD.JD_NO_PLANE LIKE '"+key+"%'";	
					strFilter += "OR NEARLY_JD.JD_PY LIKE '"+key+"%'";
					filter += strFilter;
					
					cities = queryNearbyJdCities(filter);
				}
			}
		}
		else{//搜索关键字为空，返回全部城市
			// A null or empty key returns the full list, grouping entries included.
			cities = loadCityList();
		}
		return cities;
	}
	
	/**
	 * Keeps only cities that have at least one airport row and appear as the in-city or out-city
	 * of at least one airline.
	 */
	String ticketCitiesQuery = 
		"SELECT TICKET.HT_TICKET_CITY_CITY_AIRPORT_ID CITYID, TICKET.HT_TICKET_CITY_ALIAS ALIAS, "+
		"TICKET.HT_TICKET_CITY_CHNSHORTNAME SHORTNAME, TICKET.HT_TICKET_CITY_PYSHORTNAME PYSHORTNAME "+
		"FROM HT_TICKET_CITY TICKET "+
		"WHERE "+
		"EXISTS ("+
		"SELECT 1 FROM HT_TICKET_AIRPORT AIRPORT "+
		"WHERE TICKET.HT_TICKET_CITY_CITY_AIRPORT_ID = AIRPORT.HT_TICKET_AIRPORT_CITYID"+
		") "+
		"AND EXISTS ("+
		"SELECT 1 FROM HT_TICKET_AIRLINE AIRLINE "+
		"WHERE TICKET.HT_TICKET_CITY_CITY_AIRPORT_ID = AIRLINE.IN_CITY "+
		"OR TICKET.HT_TICKET_CITY_CITY_AIRPORT_ID = AIRLINE.OUT_CITY"+
		")";
		
	private ArrayList<AreaInfo> queryTicketCities(String sql){
		ArrayList<AreaInfo> areaInfoList = null;		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		AreaInfo AreaInfo = null;
		// Tracks city ids already added, so a city id returned by several rows yields one entry.
		HashSet<String> cityIds = new HashSet<String>();
		try {
			areaInfoList = new ArrayList<AreaInfo>();
			db = dbHelper.open();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {	
				// The exclusion compares the ALIAS column, the same value later passed as the
				// entry's name.
				if (excludedCities.contains(cursor.getString(cursor.getColumnIndex("ALIAS")))) {
					continue;
				}
				String cityid = cursor.getString(cursor.getColumnIndex("CITYID"));
				// HashSet.add returns false for an id already present, so the first row for each
				// city id wins and rows with an empty id are dropped.
				if (TextUtils.isEmpty(cityid) || !cityIds.add(cityid)) {
					continue;
				}
				// The index letter is the first character of the pinyin short name, upper-cased. A
				// null value gives "", and an empty value stays "".
				String leter = cursor.getString(cursor.getColumnIndex("PYSHORTNAME"));
				if (!TextUtils.isEmpty(leter)) {
					leter = leter.substring(0, 1);
				}
				
				AreaInfo = new AreaInfo(cityid, 
						cursor.getString(cursor.getColumnIndex("ALIAS")), 
						leter == null ? "" : leter.toUpperCase()
						);
				areaInfoList.add(AreaInfo);
			}
		} catch (Exception e) {
			// Because the list is created before the database is opened, a failure still returns a
			// list: empty, or holding the rows read before the error.
			e.printStackTrace();
		}finally{			
			if (cursor!=null){
				cursor.close();
			}
			if (db!=null){
				db.close();
			}			
		}
		return areaInfoList;
	}
	
	/**
	 * Each row's RES_JSON holds an array of result items that queryNearbyAirports expands into
	 * entries.
	 */
	String nearbyAirportQuery = 
		"SELECT " +
		"NEARLY_AIRPORT.PY_SHORT PY_SHORT, " +
		"NEARLY_AIRPORT.CITY_NO_PLANE CITY_NO_PLANE, " +
		"NEARLY_AIRPORT.CITY_PY CITY_PY, " +
		"NEARLY_AIRPORT.RES_JSON RES_JSON " +
		"FROM NEARLY_AIRPORT NEARLY_AIRPORT " +
		"WHERE";
	/**
	 * Each JSON item yields one entry: Name, Code and Dist from the item, the city name from the
	 * first element of its Datas array, and the row's CITY_NO_PLANE value.
	 */
	private ArrayList<AreaInfo> queryNearbyAirports(String sql){
		ArrayList<AreaInfo> areaInfoList = null;		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			areaInfoList = new ArrayList<AreaInfo>();
			db = dbHelper.open();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {												
				String resJson = cursor.getString(cursor.getColumnIndex("RES_JSON")); //结果列表Json
				String cityNoPlane = cursor.getString(cursor.getColumnIndex("CITY_NO_PLANE"));
				JSONArray resJsonArr = new JSONArray(resJson);
				if(resJsonArr.length()>=1){
					for(int index = 0; index < resJsonArr.length(); index ++){
						JSONObject item = (JSONObject) resJsonArr.get(index);
						String jdName = item.optString("Name", "");
						String jdCode = item.optString("Code", "");
						String jdDistrict = item.optString("Dist", "");
						// An item without a Datas array, or with an empty one, throws. The catch
						// below then ends the whole read, returning only the entries collected
						// before it.
						String cityName = ((JSONObject) item.getJSONArray("Datas").get(0)).optString("Name", "");
						// Items whose first Datas element has no Name are skipped.
						if(!TextUtils.isEmpty(cityName) && !areaInfoList.contains(cityName)){
							areaInfoList.add(new AreaInfo(
									"", 
									cityName, 
									"",
									jdName, jdCode , jdDistrict,cityNoPlane
							));
						}
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{			
			if (cursor!=null){
				cursor.close();
			}
			if (db!=null){
				db.close();
			}			
		}
		return areaInfoList;
	}
	
	
	/**
	 * Same shape as nearbyAirportQuery, with JD_NO_PLANE and JD_PY taking the place of the airport
	 * columns.
	 */
	String nearbyJdQuery = 
		"SELECT " +
		"NEARLY_JD.PY_SHORT PY_SHORT, " +
		"NEARLY_JD.JD_NO_PLANE JD_NO_PLANE, " +
		"NEARLY_JD.JD_PY JD_PY, " +
		"NEARLY_JD.RES_JSON RES_JSON " +
		"FROM NEARLY_JD NEARLY_JD " +
		"WHERE";
	/**
	 * Mirrors queryNearbyAirports step for step, except that JD_NO_PLANE is read from the row and
	 * passed in the same position as CITY_NO_PLANE.
	 */
	private ArrayList<AreaInfo> queryNearbyJdCities(String sql){
		ArrayList<AreaInfo> areaInfoList = null;		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			areaInfoList = new ArrayList<AreaInfo>();
			db = dbHelper.open();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {												
				String resJson = cursor.getString(cursor.getColumnIndex("RES_JSON")); //结果列表Json
				String cityNoPlane = cursor.getString(cursor.getColumnIndex("JD_NO_PLANE"));
				JSONArray resJsonArr = new JSONArray(resJson);
				if(resJsonArr.length()>=1){
					for(int index = 0; index < resJsonArr.length(); index ++){
						JSONObject item = (JSONObject) resJsonArr.get(index);
						String jdName = item.optString("Name", "");
						String jdCode = item.optString("Code", "");
						String jdDistrict = item.optString("Dist", "");
						String cityName = ((JSONObject) item.getJSONArray("Datas").get(0)).optString("Name", "");
						if(!TextUtils.isEmpty(cityName) && !areaInfoList.contains(cityName)){
							areaInfoList.add(new AreaInfo(
									"", 
									cityName, 
									"",
									jdName, jdCode , jdDistrict,cityNoPlane
							));
						}
					}
				}
			}
			
		} catch (Exception e) {
			// As in the other queries, a parse or database error ends the read early but still
			// returns the non-null list built so far.
			e.printStackTrace();
		}finally{			
			if (cursor!=null){
				cursor.close();
			}
			if (db!=null){
				db.close();
			}			
		}
		return areaInfoList;
	}
	
	
}
