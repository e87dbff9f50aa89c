/*
 * Process-wide cache of bitmaps keyed by string, holding each bitmap through a SoftReference so
 * the garbage collector may reclaim it when memory runs short. Each entry is registered with a
 * ReferenceQueue. cleanQueue drains entries whose bitmap was cleared and removes their keys; it
 * runs before every put and in clear.
 */
package cn.com.belvirio.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Hashtable;

/**
 * 自定义缓存图片
 */
public class BitmapCache {

    private static BitmapCache instance;

    //这个键是为了找到对于的BitMap而使用的标记
    private Hashtable<String, CacheEntry> cache = new Hashtable();
    //一个引用队列ReferenceQueue，我们定义为SoftReference
    private ReferenceQueue<Bitmap> queue;

    private BitmapCache() {
        this.queue = new ReferenceQueue<Bitmap>();
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public void put(Bitmap bitmap, String key) {
        cleanQueue();
        CacheEntry entry = new CacheEntry(bitmap, queue, key);
        cache.put(key, entry);
    }

    public Bitmap get(String path, Context context){
        if (cache.containsKey(path)) {
            CacheEntry entry = cache.get(path);
            // Returns null when the bitmap has already been collected, even though its key is
            // still present.
            return entry.get();
        }
        return null;
    }

    private void cleanQueue() {
        while (true) {
            CacheEntry entry = (CacheEntry) queue.poll();
            if (entry == null)
                return;
            cache.remove(entry.key);
        }
    }

    public void clear() {
        cleanQueue();
        cache.clear();
        // After dropping all entries, it asks the VM to collect and finalize so the released
        // bitmaps can be reclaimed.
        System.gc();
        System.runFinalization();
    }

    private class CacheEntry extends SoftReference<Bitmap> {

        private String key = "0";

        public CacheEntry(Bitmap bitmap, ReferenceQueue<Bitmap> queue, String key) {
            super(bitmap, queue);
            this.key = key;
        }
    }

}
