package cn.com.belvirio.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * 返回键退出: a first press warns, a second one within two seconds closes the screen.
 */
public class BackKeyHandler
{
    private static final long INTERVAL = 2000;

    private static long lastPressTime;

    private BackKeyHandler()
    {
    }

    public static void onBackPressed(Activity activity)
    {
        long now = System.currentTimeMillis();
        if (now - lastPressTime > INTERVAL)
        {
            lastPressTime = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
        else
        {
            lastPressTime = 0;
            activity.finish();
        }
    }
}
