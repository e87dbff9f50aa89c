package cn.com.belvirio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.belvirio.activity.BMapApiDemoApp;
import cn.com.belvirio.net.ResourceDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 网络图片及其SD卡缓存
 */
public class BitmapUtils {

    /** A downloaded image is kept in the app's external cache dir, named by the MD5 of its url. */
    private static File cacheFile(String url) {
        return new File(BMapApiDemoApp.getInstance().getExternalCacheDir(), HashUtils.digest(url));
    }

    /** The cached image of url, or null when it has not been downloaded. */
    public static Bitmap getBitmap(String url) {
        File file = cacheFile(url);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** BitmapLoader scales the result itself when scale is set. */
    public static Bitmap readFromSdCard(String url, boolean scale) {
        return getBitmap(url);
    }

    /** Downloads the image of url and keeps it in the cache; null when the download fails. */
    public static Bitmap fetchBitmap(String url) {
        byte[] data = ResourceDownloader.download(url);
        if (data == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(cacheFile(url));
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
