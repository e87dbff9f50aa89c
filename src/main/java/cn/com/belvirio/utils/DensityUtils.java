/*
 * Reads the current display metrics of the context's resources for dp conversion and screen size
 * in pixels.
 */
package cn.com.belvirio.utils;

import android.content.Context;

/**
 * 屏幕尺寸与dp换算
 */
public class DensityUtils
{
    private DensityUtils()
    {
    }

    /** dp to pixels, rounded to the nearest pixel */
    public static int dpToPx(Context context, float dp)
    {
        // Adding 0.5 before the int cast rounds positive results: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context)
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
