/*
 * Builds the SQLite helper for the local app database and manages its schema. onCreate runs each
 * table's create statement in its own try block, so a statement that throws SQLException is only
 * printed and the remaining tables are still created. onUpgrade ignores the version numbers: it
 * clears a preference flag, drops a fixed list of tables and then re-runs onCreate, so every
 * create statement runs again on upgrade.
 */
package cn.com.belvirio.database;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.com.belvirio.activity.fight.airport.AirportDao;
import cn.com.belvirio.activity.fight.airport.BrowsedFlightDao;
import cn.com.belvirio.activity.fight.airport.FlightDao;
import cn.com.belvirio.activity.fight.airport.FlightQueryConditionDao;
import cn.com.belvirio.activity.fight.airport.PassengerTicketIndentFormDao;
import cn.com.belvirio.activity.hotel.db.BrowsedHotelDao;
import cn.com.belvirio.activity.hotel.db.HotelIndentDao;
import cn.com.belvirio.activity.hotel.db.HotelKeyDao;
import cn.com.belvirio.activity.hotel.db.HotelQueryRecordDao;
import cn.com.belvirio.activity.my12580.db.AddressDb;
import cn.com.belvirio.activity.my12580.db.AreaDao;
import cn.com.belvirio.activity.my12580.db.BusinessCircleRepository;
import cn.com.belvirio.activity.my12580.db.CityListProvider;
import cn.com.belvirio.activity.my12580.db.CityRepository;
import cn.com.belvirio.activity.my12580.db.CpaStatisticsDao;
import cn.com.belvirio.activity.my12580.db.CustomerDao;
import cn.com.belvirio.activity.my12580.db.LinkmanDao;
import cn.com.belvirio.activity.my12580.db.LuggageDao;
import cn.com.belvirio.activity.my12580.db.MemberHistoryDao;
import cn.com.belvirio.activity.my12580.db.NoticeDao;
import cn.com.belvirio.activity.my12580.db.OftenHotelDb;
import cn.com.belvirio.activity.my12580.db.OneKeyBookDao;
import cn.com.belvirio.activity.my12580.db.PassengerDao;
import cn.com.belvirio.activity.my12580.db.PassengerDb;

/**
 * 应该编辑udpate里面的建表语句和修改版本
 */
public class AppDatabase {
	private final static String dbName = "travel12580";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold an older
	 * version; the upgrade steps are the same whatever the old value was.
	 */
	private final static int DB_VERSION = 5;

	/**
	 * Returns a new helper on every call, with no caching; the context passed here must be an
	 * Activity, because onUpgrade casts it to one.
	 */
	public static DbOpenHelper getHelper(Context context) {
		return new DbOpenHelper(context, dbName, null, DB_VERSION);
	}

	public static class DbOpenHelper extends SQLiteOpenHelper {
		/**
		 * Kept only for onUpgrade, which reads Activity preferences through it.
		 */
		Context context;

		public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The order of these blocks has no dependency: each try stands alone, and a failure is
			// printed but never rethrown, so onCreate always finishes, even when a statement is
			// broken.
			try {
				db.execSQL(CityListProvider.CREATE_TABLE_SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				db.execSQL(CityRepository.createTableSql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				db.execSQL(AreaDao.createTableSql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				db.execSQL(AirportDao.CREATE_TABLE_SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				db.execSQL(BusinessCircleRepository.createTableSql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				db.execSQL(OftenHotelDb.CREATE_SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				db.execSQL(CustomerDao.createTableSql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 乘机人库表
			try {
				db.execSQL(PassengerDao.CREATE_TABLE_SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 联系人库表
			try {
				db.execSQL(LinkmanDao.createSql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 会员浏览历史记录
			try {
				// Create and alter share one try: if the create throws, the alter is skipped; if
				// only the alter throws, the table stays without the card type column.
				db.execSQL(MemberHistoryDao.createSql);
				// Both card stores write and read card_type, which the create statement lacks.
				db.execSQL("alter table " + MemberHistoryDao.TABLE + " add column " + MemberHistoryDao.cardTypeColumn + " VARCHAR(2000)");
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 飞机班次库表
			try {
				db.execSQL(FlightDao.CREATE_TABLE_SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 行李信息库表
			try {
				db.execSQL(LuggageDao.createSql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 收货地址库表
			try {
				db.execSQL(AddressDb.CREATE_TABLE_SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 搜索酒店的记录
			try {
				db.execSQL(HotelQueryRecordDao.createSql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 搜索飞机的记录
			try {
				db.execSQL(FlightQueryConditionDao.CREATE_TABLE);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 一键包机表
			try {
				db.execSQL(OneKeyBookDao.CREATE_TABLE_SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 通知表
			try {
				db.execSQL(NoticeDao.createSql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 浏览飞机的记录
			try {
				db.execSQL(BrowsedFlightDao.CREATE_TABLE_SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 浏览酒店的记录
			try {
				db.execSQL(BrowsedHotelDao.CREATE_TABLE_SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			try {
				db.execSQL(PassengerDb.CREATE_SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 机票
			try {
				Log.i("devuser", "chuangjianl ...");
				db.execSQL(PassengerTicketIndentFormDao.CREATE_TABLE);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			try {
				db.execSQL(HotelIndentDao.CREATE_TABLE_SQL);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			// 忘记密码，会员首次登陆口令
			try {
				db.execSQL(HotelKeyDao.createSql);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			// CPA统计表
			try {
				db.execSQL(CpaStatisticsDao.createTableSql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// getPreferences reads the preferences file private to that Activity, so SP_DB_INIT is
			// cleared only there; a context that is not an Activity throws ClassCastException
			// here.
			SharedPreferences prefs = ((Activity) context).getPreferences(Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("SP_DB_INIT");
			// commit writes synchronously, so the flag is gone before any table is dropped.
			editor.commit();
			// Only these tables are dropped; other tables keep their rows, and their create
			// statements run again in onCreate below, where any SQLException is printed and
			// skipped.
			db.execSQL("DROP TABLE IF EXISTS code_areainfo");
			db.execSQL("DROP TABLE IF EXISTS areainfo");
			db.execSQL("DROP TABLE IF EXISTS HT_AREA_INFO");
			db.execSQL("DROP TABLE IF EXISTS code_airdrome");
			db.execSQL("DROP TABLE IF EXISTS HotelIndentForm");
			db.execSQL("DROP TABLE IF EXISTS PassengerTicketIndentForm");
			db.execSQL("DROP TABLE IF EXISTS notice");
			db.execSQL("DROP TABLE IF EXISTS address");
			db.execSQL("DROP TABLE IF EXISTS ofenperson");
			// Recreates the dropped tables with the current create statements; unlike those, an
			// exception from the DROP statements above is not caught and leaves onUpgrade.
			onCreate(db);
		}

	}
}
