/*
 * Saves hotel search requests and hotel entries as rows of the hotelqueryrecord table defined by
 * createSql. insertRecord writes all twenty data columns from a HotelListRequest, and
 * insertHotelRecord writes three of them from a PersonInfo, leaving the rest NULL. Both bind
 * values by position, open a writable database from the helper, run one insert and close the
 * database in finally. They return false only when a SQLiteException is caught.
 */
package cn.com.belvirio.activity.hotel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.com.belvirio.activity.common.model.HotelListRequest;
import cn.com.belvirio.activity.hotel.model.PersonInfo;
import cn.com.belvirio.database.AppDatabase;
import cn.com.belvirio.database.AppDatabase.DbOpenHelper;

public class HotelQueryRecordDao {
    public static final String tableName = "hotelqueryrecord";
    private static String rowIdColumn = "ID";
    private static String pageColumn = "PAGE";
    private static String pageSizeColumn = "PAGESIZE";
    private static String orderTypeColumn = "ORDERTYPE";
    private static String cityIdColumn = "CITYID";
    private static String cityNameColumn = "CITYNAME";
    private static String businessIdColumn = "BUSSINESSID";
    private static String businessNameColumn = "BUSSINESSNAME";
    private static String hotelIdColumn = "HOTELID";
    private static String hotelNameColumn = "HOTELNAME";
    private static String departDateColumn = "DEPARTDATE";
    private static String arriveDateColumn = "ARRIVEDATE";
    private static String minPriceColumn = "MINPRICE";
    private static String maxPriceColumn = "MAXPRICE";
    private static String priceScopeColumn = "PRICESCOPE";
    private static String minStarColumn = "MINSTAR";
    private static String maxStarColumn = "MAXSTAR";
    private static String starLevelScopeColumn = "STARLEVSCOPE";
    private static String hotelStyleIdColumn = "HOTELSTYLEID";
    private static String displayHotelImgColumn = "DISPLAYHOTELIMG";
    private static String intentRequestValueColumn = "INTENTREQUESTVALUE";

    /**
     * Apart from the autoincrement ID, every column is VARCHAR except DISPLAYHOTELIMG and
     * INTENTREQUESTVALUE, which are Integer; the tabs inside the string are plain whitespace to
     * SQLite.
     */
    public static final String createSql = " create table " + tableName
            + " (" + rowIdColumn + " INTEGER primary key autoincrement, "
            + pageColumn + " VARCHAR(2000), " + pageSizeColumn
            + " VARCHAR(2000),\t" + cityIdColumn + " VARCHAR(2000),\t"
            + cityNameColumn + " VARCHAR(2000), " + businessIdColumn
            + " VARCHAR(2000), " + businessNameColumn + " VARCHAR(2000), "
            + hotelIdColumn + " VARCHAR(2000), " + hotelNameColumn
            + " VARCHAR(2000), " + orderTypeColumn + " VARCHAR(2000), "
            + departDateColumn + " VARCHAR(2000),\t" + arriveDateColumn
            + " VARCHAR(2000),\t" + minPriceColumn + " VARCHAR(2000), "
            + maxPriceColumn + " VARCHAR(2000), " + minStarColumn
            + " VARCHAR(2000), " + maxStarColumn + " VARCHAR(2000), "
            + priceScopeColumn + " VARCHAR(2000), " + starLevelScopeColumn
            + " VARCHAR(2000), " + hotelStyleIdColumn + " VARCHAR(2000),\t"
            + displayHotelImgColumn + " Integer,\t" + intentRequestValueColumn
            + " Integer )";

    /**
     * An instance field, unlike the static helper in HotelKeyDao, so each DAO keeps the helper
     * from its own constructor.
     */
    DbOpenHelper dbHelper = null;

    public HotelQueryRecordDao(Context context) {
        dbHelper = AppDatabase.getHelper(context);
    }

    public boolean insertRecord(HotelListRequest info) {
        boolean result = true;
        String sql = "insert into " + tableName + " (" + pageColumn + ","
                + pageSizeColumn + "," + cityIdColumn + "," + cityNameColumn
                + "," + businessIdColumn + "," + businessNameColumn + ","
                + hotelIdColumn + "," + hotelNameColumn + "," + orderTypeColumn
                + "," + departDateColumn + "," + arriveDateColumn + ","
                + minPriceColumn + "," + maxPriceColumn + "," + minStarColumn
                + "," + maxStarColumn + "," + priceScopeColumn + ","
                + starLevelScopeColumn + "," + hotelStyleIdColumn + ","
                + displayHotelImgColumn + "," + intentRequestValueColumn
                + ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // Values bind by position, so the nth array entry goes into the nth listed column. For
            // example, info.cityName lands in CITYID, info.district in CITYNAME, info.keyword in
            // HOTELNAME and info.pageNumber in DISPLAYHOTELIMG, while INTENTREQUESTVALUE always
            // gets 1. The twenty columns, twenty placeholders and twenty values must change
            // together.
            db.execSQL(
                    sql,
                    new Object[] { info.pageIndex, info.pageSize, info.cityName,
                            info.district, info.business, info.brand,
                            info.hotelId, info.keyword, info.orderType,
                            info.innerDate, info.leaveDate, info.checkOutDate,
                            info.roomType, info.sortType, info.sortOrder,
                            info.priceScope, info.starLv, info.hotelStyle,
                            info.pageNumber, 1 });
        } catch (SQLiteException e) {
            e.printStackTrace();
            // Only SQLiteException is turned into false; any other runtime exception from execSQL
            // reaches the caller after finally closes the database.
            result = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    public boolean insertHotelRecord(PersonInfo hotel) {
        boolean result = true;
        String sql = "insert into " + tableName + " (" + hotelIdColumn + ","
                + hotelNameColumn + "," + businessIdColumn
                + ") values(?,?,?)";
        // Opened before the try, so a failure to open the database reaches the caller instead of
        // producing false.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // By position, getName goes into HOTELID, getPhone into HOTELNAME and getEmail into
            // BUSSINESSID; all other columns stay NULL.
            db.execSQL(sql, new Object[] { hotel.getName(), hotel.getPhone(),
                    hotel.getEmail() });

        } catch (SQLiteException e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }
}
