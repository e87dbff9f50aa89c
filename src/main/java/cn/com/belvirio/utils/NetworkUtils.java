package cn.com.belvirio.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * 网络与设备工具类. Every method accepts a null context, as BaseActivity's static initialisation
 * passes one.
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
}
