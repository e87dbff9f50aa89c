package cn.com.belvirio.utils;

import android.content.Context;

/**
 * 屏幕尺寸: the same measure as DensityUtils
 */
public class ScreenUtils
{
    private ScreenUtils()
    {
    }

    public static int getScreenWidth(Context context)
    {
        return DensityUtils.getScreenWidth(context);
    }
}
