package cn.com.belvirio.cache;

import cn.com.belvirio.activity.BMapApiDemoApp;
import cn.com.belvirio.utils.HashUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件缓存
 */
public class ImageFileSaver {

    /** A downloaded image is kept in the app's external cache dir, named by the MD5 of its url. */
    public static File cacheFile(String url) {
        return new File(BMapApiDemoApp.getInstance().getExternalCacheDir(), HashUtils.digest(url));
    }

    /** Writes the downloaded bytes of url to its cache file; the file's path, or null when nothing was written. */
    public static String save(String url, byte[] data) {
        if (data == null) {
            return null;
        }
        File file = cacheFile(url);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
