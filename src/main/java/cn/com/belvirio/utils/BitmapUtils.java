package cn.com.belvirio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.belvirio.cache.ImageFileSaver;
import cn.com.belvirio.net.ResourceDownloader;

import java.io.File;

/**
 * 网络图片及其SD卡缓存
 */
public class BitmapUtils {

    /** The cached image of url, or null when it has not been downloaded. */
    public static Bitmap getBitmap(String url) {
        File file = ImageFileSaver.cacheFile(url);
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
        ImageFileSaver.save(url, data);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** The image file at path, subsampled by a power of two to no less than width x height. */
    public static Bitmap decodeFile(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && height > 0
                && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
