/*
 * Thin wrappers over android.util.Log. Most methods log at debug level under the caller's tag,
 * while info and e use their own levels. The two error methods log under the fixed tag travel.
 * Messages pass through String.valueOf, so a null message is logged as the text null.
 */
package cn.com.belvirio.utils;

import android.util.Log;

/**
 * 日志工具类: every log call of the app goes through here.
 */
public class LogUtils
{
    private static final String DEFAULT_TAG = "travel";

    private LogUtils()
    {
    }

    public static void log(String tag, Object[] values)
    {
        Log.d(tag, join(values));
    }

    public static void log(String tag, Object msg)
    {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg)
    {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object[] values)
    {
        Log.d(tag, join(values));
    }

    public static void d(String tag, String msg)
    {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg)
    {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg)
    {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg)
    {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable t)
    {
        Log.e(DEFAULT_TAG, String.valueOf(msg), t);
    }

    public static void logDebug(String tag, String msg)
    {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Concatenates the values with no separator, each through StringBuilder.append, so a null
     * element appears as null. A null array gives an empty message.
     */
    private static String join(Object[] values)
    {
        StringBuilder sb = new StringBuilder();
        if (values != null)
        {
            for (Object value : values)
            {
                sb.append(value);
            }
        }
        return sb.toString();
    }
}
