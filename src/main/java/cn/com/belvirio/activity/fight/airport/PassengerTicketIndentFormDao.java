/*
 * Stores flight ticket orders in a SQLite table and lists them. saveTicket writes one FlightTicket
 * as a row through ContentValues. fetchTicket starts a SaveTicketTask that downloads the order
 * details and then calls saveTicket back on this DAO. loadAllTickets reads every row into
 * FlightTicket objects. Each method opens a database through the shared helper and closes it when
 * done.
 */
package cn.com.belvirio.activity.fight.airport;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.belvirio.activity.fight.model.FlightTicket;
import cn.com.belvirio.database.AppDatabase;
import cn.com.belvirio.utils.LogUtils;

import java.util.ArrayList;

public class PassengerTicketIndentFormDao {
    public static final String TAG = PassengerTicketIndentFormDao.class.getSimpleName();//Log打印 标签
    public static final String TABLE_NAME = "PassengerTicketIndentForm"; //表名
    private static String keyIdColumn = "KEY_ID";
    private static String flyOrderNumberColumn = "FlyOrderNumber";//订单号
    private static String flyOrderDateColumn = "FlyOrderDate";//下单时间
    private static String flyTartCityColumn = "FlyTartCity";//始发地
    private static String flyReachCityColumn = "FlyReachCity";//目的地
    private static String flyIndentStaticColumn = "FlyIndentStatic";//订单状态
    private static String nameColumn = "NAME";//乘客姓名
    private static String isBackColumn = "ISBACK";//是否往返
    /**
     * These three are public and not final; CREATE_TABLE copies their values once at class
     * initialization, while the insert and select read them on each call, so reassigning one
     * afterwards makes the statements name a column the table does not have.
     */
    public static String moneyColumn = "MONEY";//总价
    public static String leaveTime = "LEAVETIME";
    public static String backTime = "BACKTIME";

    /**
     * 订单表的建表语句
     */
    public static final String CREATE_TABLE = " create table " + TABLE_NAME
            + " (" + keyIdColumn + " INTEGER primary key autoincrement, "
            + flyOrderNumberColumn + " VARCHAR(2000), " + flyOrderDateColumn
            + " VARCHAR(2000), " + flyTartCityColumn + " VARCHAR(2000), "
            + flyReachCityColumn + " VARCHAR(2000), " + flyIndentStaticColumn
            + " VARCHAR(2000)," + isBackColumn
            + " VARCHAR(2000)," + nameColumn
            + " VARCHAR(2000)," + moneyColumn
            + " VARCHAR(2000)," + leaveTime
            + " VARCHAR(2000)," + backTime
            + " VARCHAR(2000) )";

    /**
     * Shared helper from AppDatabase; each method gets its own database object from it.
     */
    AppDatabase.DbOpenHelper dbHelper = null;

    //获取数据库实例
    public PassengerTicketIndentFormDao(Context context) {
        dbHelper = AppDatabase.getHelper(context);
    }

    /**
     * 保存数据
     *
     * @param ft
     * @return
     */
    public boolean saveTicket(FlightTicket ft) {
        // Becomes true once insert returns without throwing; a database that is not open, or any
        // exception while building or inserting the row, leaves it false.
        boolean res = false;
        //获取数据库
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // When the database is not open, the method returns false and does not try to close it.
        if (db.isOpen()) {
            try {
                ContentValues contentValues = new ContentValues();
                // A null ft throws here, inside the try, so the exception is logged and printed
                // and false is returned instead of it propagating.
                contentValues.put(flyOrderNumberColumn, ft.orderNumber);
                contentValues.put(flyOrderDateColumn, ft.orderDate);
                contentValues.put(flyTartCityColumn, ft.startCity);
                contentValues.put(flyReachCityColumn, ft.reachCity);
                contentValues.put(flyIndentStaticColumn, ft.orderStatus);
                contentValues.put(nameColumn, ft.name);
                contentValues.put(isBackColumn, ft.isBack);
                contentValues.put(moneyColumn, ft.money);
                contentValues.put(leaveTime, ft.leaveTime);
                contentValues.put(backTime, ft.backTime);
                db.insert(TABLE_NAME, null, contentValues);
                res = true;
            } catch (Exception e) {
                LogUtils.log(TAG, "sql 异常");
                e.printStackTrace();
            } finally {
                // db cannot be null at this point because isOpen was already called on it; an
                // error from close is printed and does not change res.
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return res;
    }

    /**
     * 根据订单号下载订单详情并保存
     * @param orderNumber
     */
    public void fetchTicket(String orderNumber) {
        // Returns at once without a result: the download runs in the task's background step, and
        // the row is written later in onPostExecute; as with any AsyncTask, execute is meant to be
        // called from the main thread.
        SaveTicketTask task = new SaveTicketTask(this, orderNumber);
        task.execute();
    }

    /**
     * 从数据库获取所有保存的飞机信息
     * @return
     */
    public ArrayList<FlightTicket> loadAllTickets() {
        // The select order, which puts NAME before ISBACK unlike the table definition, matches the
        // FlightTicket constructor arguments at indexes 0 through 9: number, date, start city,
        // reach city, status, name, isBack, money, leave time, back time.
        String sql = " select " + flyOrderNumberColumn + "," + flyOrderDateColumn + "," + flyTartCityColumn + "," + flyReachCityColumn + "," + flyIndentStaticColumn + "," + nameColumn + "," + isBackColumn + "," + moneyColumn + "," + leaveTime + "," + backTime + " from " + TABLE_NAME;
        LogUtils.log(TAG, "getAllTicket---" + sql);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(sql, null);
            ArrayList<FlightTicket> list = new ArrayList<FlightTicket>();
            // There is no ORDER BY, so the list follows whatever row order SQLite returns.
            while (cursor.moveToNext()) {
                list.add(new FlightTicket(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor
                        .getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
            }
            // No rows gives an empty list; an exception gives the null below.
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return null;
    }
}
