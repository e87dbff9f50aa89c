package cn.com.belvirio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 手机号显示与外部应用
 */
public class AmountFormatter
{
    /** An 11-digit mainland mobile number, kept apart from longer digit runs */
    private static final String MOBILE = "(?<!\\d)(1\\d{2})\\d{4}(\\d{4})(?!\\d)";

    private AmountFormatter()
    {
    }

    /** Whether the text holds a mobile number to be masked */
    public static boolean needsFormat(String text)
    {
        return text != null && text.matches(".*" + MOBILE + ".*");
    }

    /** Masks the middle four digits of each mobile number in the text: 138****5678 */
    public static String format(String text)
    {
        return text == null ? "" : text.replaceAll(MOBILE, "$1****$2");
    }

    /** A number picked from the contacts, as the 11 digits to send: no spaces, dashes or +86 */
    public static String formatPhoneNumber(String phone)
    {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return digits.length() > 11 && digits.startsWith("86") ? digits.substring(digits.length() - 11) : digits;
    }

    public static boolean isAppInstalled(Context context, String packageName)
    {
        try
        {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /** Starts the launcher screen of another app; nothing happens when it has none */
    public static void openApp(Context context, String packageName)
    {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null)
        {
            context.startActivity(intent);
        }
    }
}
