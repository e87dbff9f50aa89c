package cn.com.belvirio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 网络、设备、日期与金额工具类. Every method accepts a null context, as BaseActivity's static
 * initialisation passes one. Dates are compared at the precision of the pattern they are written
 * in: -1, 0 or 1 as the first is before, equal to or after the second.
 */
public class NetworkUtils
{
    private NetworkUtils()
    {
    }

    /** 网络是否可用 */
    public static boolean isNetworkAvailable(Context context)
    {
        if (context == null)
        {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 应用版本名, "" when it can't be read */
    public static String getVersionName(Context context)
    {
        if (context == null)
        {
            return "";
        }
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return "";
        }
    }

    /** 渠道号: the UMENG_CHANNEL meta-data of the application, "" when there is none */
    public static String getChannel(Context context)
    {
        if (context == null)
        {
            return "";
        }
        try
        {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return "";
        }
    }

    /** 设备标识 */
    public static String getDeviceId(Context context)
    {
        if (context == null)
        {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isWifi(Context context)
    {
        if (context == null)
        {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isGpsEnabled(Context context)
    {
        if (context == null)
        {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** 客户端信息, appended to a feedback text: [version,model,Android release] */
    public static String getClientInfo(Context context)
    {
        return "[" + getVersionName(context) + "," + Build.MODEL + ",Android " + Build.VERSION.RELEASE + "]";
    }

    /** 当前日期 yyyy-MM-dd */
    public static String getCurrentDate(Context context)
    {
        return StringUtils.formatDate(new Date(), "yyyy-MM-dd");
    }

    /** 隐藏软键盘 of the focused view of an Activity */
    public static void hideKeyboard(Context context)
    {
        View view = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** 弹出软键盘 for the focused view, or as soon as the window gets one */
    public static void showKeyboard(Activity activity)
    {
        View view = activity.getCurrentFocus();
        if (view == null)
        {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 金额: at most two decimals, trailing zeros dropped (300.0 -> "300", 12.345 -> "12.35") */
    public static String formatMoney(double money)
    {
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(money);
    }

    public static int compareDates(String first, String second, String pattern)
    {
        Date a = StringUtils.parseDate(first, pattern);
        Date b = StringUtils.parseDate(second, pattern);
        if (a == null || b == null)
        {
            return 0;
        }
        return Integer.signum(a.compareTo(b));
    }

    public static int compareDates(String first, String second)
    {
        return compareDates(first, second, "yyyy-MM-dd");
    }

    /** A yyyy-MM-dd date against today */
    public static int compareWithToday(String date)
    {
        return compareDates(date, getCurrentDate(null), "yyyy-MM-dd");
    }

    /** Whether date lies before now, at the precision of pattern (a day for yyyy-MM-dd, a minute for HH:mm) */
    public static boolean isDateExpired(String date, String pattern)
    {
        return compareDates(date, StringUtils.formatDate(new Date(), pattern), pattern) < 0;
    }

    /** Number of days between two yyyy-MM-dd dates, whichever comes first */
    public static int getDaysBetween(String first, String second)
    {
        Date a = StringUtils.parseDate(first, "yyyy-MM-dd");
        Date b = StringUtils.parseDate(second, "yyyy-MM-dd");
        if (a == null || b == null)
        {
            return 0;
        }
        // Rounded, so that a daylight-saving day between them doesn't cut one off.
        return (int) Math.abs(Math.round((b.getTime() - a.getTime()) / (24 * 3600 * 1000.0)));
    }

    private static String add(String date, String pattern, int field, int amount)
    {
        Date parsed = StringUtils.parseDate(date, pattern);
        if (parsed == null)
        {
            return date;
        }
        return add(parsed, pattern, field, amount);
    }

    private static String add(Date date, String pattern, int field, int amount)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return StringUtils.formatDate(calendar.getTime(), pattern);
    }

    /** date plus days, in pattern */
    public static String addDays(String date, String pattern, int days)
    {
        return add(date, pattern, Calendar.DAY_OF_MONTH, days);
    }

    /** date less days: the last day to book a room needing that much notice */
    public static String getOffsetDate(String date, String pattern, int days)
    {
        return add(date, pattern, Calendar.DAY_OF_MONTH, -days);
    }

    /** date plus years, as for a birthday reaching an age */
    public static String shiftDate(String date, String pattern, int years)
    {
        return add(date, pattern, Calendar.YEAR, years);
    }

    public static String formatDate(Date date, String pattern, int days)
    {
        return add(date, pattern, Calendar.DAY_OF_MONTH, days);
    }

    /** Today plus a number of days given as text, yyyy-MM-dd */
    public static String getDateAfter(String days)
    {
        return formatDate(new Date(), "yyyy-MM-dd", Integer.parseInt(days.trim()));
    }

}
