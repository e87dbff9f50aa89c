/*
 * Reads train stations from HT_TRAIN_CITY into AreaInfo entries that use the station code as id,
 * the station name, and the upper-cased first letter of the query code as group.
 * getAllTrainStations lists every station after a fixed block of hot stations. searchTrainStations
 * prefix-matches a keyword across four columns, or falls back to the full list when the keyword is
 * empty. Each query opens and closes the database through SysDatabaseCopier.
 */
package cn.com.belvirio.activity.my12580.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.com.belvirio.activity.common.model.AreaInfo;
import cn.com.belvirio.database.SysDatabaseCopier;

import java.util.ArrayList;

public class TrainStationRepository {

	SysDatabaseCopier dbHelper;

	public TrainStationRepository(Context context) {
		this.dbHelper = new SysDatabaseCopier(context);
	}

	public ArrayList<AreaInfo> getAllTrainStations() {
		String condition = baseQuery;
		// baseQuery ends with a space, so the clause can be appended directly. Rows sort by the
		// first letter of the query code, then by HT_STATION_SORT cast to an integer, so "10"
		// comes after "9".
		condition += "ORDER BY substr(HT_QUERY_CODE,1, 1),CAST( HT_STATION_SORT AS INT) ASC";
		ArrayList<AreaInfo> cities = queryTrainStations(condition);
		// The hot block comes from a fixed table, not from the query rows, so it is present even
		// when the query returns nothing.
		ArrayList<AreaInfo> citiesOnHot = buildHotStations(cities);
		ArrayList<AreaInfo> tempCities = new ArrayList<AreaInfo>();

		for (int i = 0; i < citiesOnHot.size(); i++)
			tempCities.add(citiesOnHot.get(i));
		for (AreaInfo info : cities)
			tempCities.add(info);
		return tempCities;
	}

	// Fixed list of hot stations, each as "name/code"
	private ArrayList<AreaInfo> buildHotStations(
			ArrayList<AreaInfo> citiesOnDb) {
		// The array size must match the number of assigned slots, because a null slot would make
		// split throw in the loop below.
		String[] hotStations = new String[23];
		ArrayList<AreaInfo> citiesOnHot = new ArrayList<AreaInfo>();
		hotStations[0] = "北京西/10000000";
		hotStations[1] = "北京北/18000000";
		hotStations[2] = "北京南/28010000";
		hotStations[3] = "北京/28030000";
		hotStations[4] = "上海/32010000";
		hotStations[5] = "上海南/20010000";
		hotStations[6] = "上海虹桥/6010000";
		hotStations[7] = "上海西/36010000";
		hotStations[8] = "广州北/31000000";
		hotStations[9] = "广州东/24020000";
		hotStations[10] = "广州/19010000";
		hotStations[11] = "广州南/22020000";
		hotStations[12] = "深圳/15020000";
		hotStations[13] = "深圳东/11000000";
		hotStations[14] = "深圳北/30020000";
		hotStations[15] = "深圳西/24010000";
		hotStations[16] = "重庆/15010000";
		hotStations[17] = "重庆北/19050000";
		hotStations[18] = "重庆南/20020000";
		hotStations[19] = "天津/16010000";
		hotStations[20] = "天津北/16010000";
		hotStations[21] = "天津南/16010000";
		hotStations[22] = "天津西/16010000";
		for (int i = 0; i < hotStations.length; i++) {
			// The part after the slash becomes the id and the part before it the name, so
			// "Name/code" gives id "code". The group name stays empty while the group title marks
			// the block.
			AreaInfo cityInfo = new AreaInfo(hotStations[i].split("/")[1],
					hotStations[i].split("/")[0], "");
			cityInfo.groupTitle = "热门车站";
			citiesOnHot.add(cityInfo);
		}
		return citiesOnHot;
	}

	String baseQuery = "SELECT HT_STATION_NO,"
			+ "HT_STATION_CODE, HT_STATION_NAME, HT_QUERY_CODE,HT_STATION_HOT,HT_STATION_SORT"
			+ " FROM HT_TRAIN_CITY ";

	/**
	 * Column positions are fixed: 1 is the station code, 2 the name and 3 the query code. A row
	 * with a null or empty query code throws inside the loop. The exception is printed and the
	 * stations read before that row are returned.
	 */
	public ArrayList<AreaInfo> queryTrainStations(String sql) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		ArrayList<AreaInfo> trainStations = new ArrayList<AreaInfo>();
		try {
			db = dbHelper.open();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				trainStations.add(new AreaInfo(cursor.getString(1), cursor.getString(2), cursor.getString(3).substring(0, 1).toUpperCase()));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return trainStations;

	}

	/**
	 * The keyword is lowercased and quote-escaped but not trimmed. Search results carry no hot
	 * block.
	 */
	public ArrayList<AreaInfo> searchTrainStations(String keyWord) {
		String condition = baseQuery;
		if (!TextUtils.isEmpty(keyWord)) {
			keyWord = keyWord.toLowerCase();
			keyWord = keyWord.replace("'", "''");
			String sql = "";
			sql += " HT_STATION_NO LIKE '" + keyWord + "%'";
			sql += "OR HT_STATION_NAME LIKE '" + keyWord + "%'";
			sql += "OR HT_QUERY_CODE LIKE '" + keyWord + "%'";
			sql += "OR HT_STATION_CODE LIKE '" + keyWord + "%'";
			condition += (" WHERE (" + sql + ") ");
			// Here HT_STATION_SORT is compared without a cast, so a text value "10" sorts before
			// "9".
			condition += " ORDER BY HT_STATION_SORT ASC";
			return queryTrainStations(condition);
		} else {
			return getAllTrainStations();
		}
	}

}
