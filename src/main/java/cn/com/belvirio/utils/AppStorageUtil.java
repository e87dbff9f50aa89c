package cn.com.belvirio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.belvirio.activity.BMapApiDemoApp;

/**
 * 应用存储路径与图片数据
 */
public class AppStorageUtil
{
    private AppStorageUtil()
    {
    }

    /** 应用私有数据目录 (the one that holds databases/), read from the running application */
    public static String getBasePath()
    {
        return BMapApiDemoApp.getInstance().getApplicationInfo().dataDir;
    }

    public static String getRootPath()
    {
        return getBasePath();
    }

    /** A Base64 image sent by the server, or null when it doesn't decode */
    public static Bitmap stringToBitmap(String data)
    {
        byte[] bytes = Base64Codec.decode(data);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** An image made for a baseline density, scaled to the screen's */
    public static Bitmap convertBitmap(Bitmap bitmap)
    {
        float density = BMapApiDemoApp.getInstance().getResources().getDisplayMetrics().density;
        int width = Math.max(1, Math.round(bitmap.getWidth() * density));
        int height = Math.max(1, Math.round(bitmap.getHeight() * density));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
