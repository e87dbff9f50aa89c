/*
 * Loads a bitmap by path, either at once from the SD card or later through a background task.
 * loadBitmap works only while external storage is mounted. A bitmap found by
 * BitmapUtils.readFromSdCard is returned directly. Otherwise loadBitmap returns null, and
 * LoadBitmapTask fetches the bitmap off the main thread and hands it to the callback along with
 * its path. The broadcast flag makes both paths pass the bitmap through
 * AppStorageUtil.convertBitmap.
 */
package cn.com.belvirio.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 异步加载bitmap
 */
public class BitmapLoader {

    private static final String TAG = BitmapLoader.class.getSimpleName();
    private static HashMap<String, SoftReference<Bitmap>> cache = new HashMap();
    static {
        cache = new HashMap();
    }


    public static Bitmap loadBitmap(String path, boolean broadcast, BitmapCallback callback) {
        if (Environment.getExternalStorageState()
                .equals("mounted")) {
            Bitmap bitmap = BitmapUtils.readFromSdCard(path, broadcast);
            if (null != bitmap) {
                if (broadcast) {
                    bitmap = AppStorageUtil.convertBitmap(bitmap);
                }
                LogUtils.log(TAG, new Object[]{
                        "SD卡取" + path
                });
                return bitmap;
            }

            LogUtils.log(TAG, new Object[]{
                    path
            });
            LoadBitmapTask task = new LoadBitmapTask(callback, broadcast);
            // Passing a String[] makes it the varargs array itself, which keeps the (String[])
            // cast in doInBackground valid.
            task.execute(new String[]{path});
            return null;
        } else {
            // When storage is not mounted, neither a bitmap nor a callback follows.
            return null;
        }
    }


    public static interface BitmapCallback {

        void onBitmapLoaded(String path, Bitmap bitmap);
    }


    static class LoadBitmapTask extends AsyncTask {

        BitmapCallback callback;
        boolean scale;
        String path;

        public LoadBitmapTask(BitmapCallback bitmapcallback, boolean flag){
            callback = bitmapcallback;
            scale = flag;
        }

        protected void deliverResult(Bitmap bitmap1) {
            Bitmap bitmap = bitmap1;
            if (bitmap1 != null && scale)
                bitmap = AppStorageUtil.convertBitmap(bitmap1);

            // Runs on the main thread from onPostExecute, and is called even when the fetch gave
            // null.
            callback.onBitmapLoaded(path, bitmap);
        }

        @Override
        protected Object doInBackground(Object... aobj) {
            return decodePath((String[]) aobj);
        }

        protected Bitmap decodePath(String... as) {
            path = as[0];
            return BitmapUtils.fetchBitmap(path);
        }

        @Override
        protected void onPostExecute(Object obj) {
            deliverResult((Bitmap) obj);
        }



    }

}
