/*
 * Downloads one pager banner image off the main thread and shows it in the given ImageView.
 * doInBackground downloads the URL in params[0], saves it to a file and records that file's name
 * in the "NoticeSP" preferences. It then decodes a bitmap at the task's width and height.
 * onPostExecute sets that bitmap, or a default banner when the result is null.
 */
package cn.com.belvirio.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.com.belvirio.utils.BitmapUtils;
import cn.com.belvirio.cache.ImageFileSaver;
import cn.com.belvirio.net.ResourceDownloader;
import cn.com.belvirio.utils.NetworkUtils;

/**
 * 图片转下载
 */
class ImageLoadTask extends AsyncTask<String, Void, Bitmap>
{
    /** 外部类的引用 */
    final MainActivity.ImagePagerAdapter host;

    /** 位置 */
    private final int position;

    /** 宽 */
    private final int width;

    /** 高 */
    private final int height;

    /** 图像的引用 */
    private final ImageView imageView;

    /** 构建 */
    ImageLoadTask(MainActivity.ImagePagerAdapter host, int position, int width, int height, ImageView imgView)
    {
        this.host = host;
        this.position = position;
        this.width = width;
        this.height = height;
        this.imageView = imgView;
    }

    @Override
    protected Bitmap doInBackground(String... params)
    {
        return downloadImage(params);
    }

    @Override
    protected void onPostExecute(Bitmap result)
    {
        showImage(result);
    }

    /**
     * 下载图片
     */
    protected Bitmap downloadImage(String... params)
    {
        // Without a network the task returns null at once, so showImage falls back to the default
        // image.
        if (!NetworkUtils.isNetworkAvailable(BaseActivity.getContext()))
            return null;
        byte[] data = ResourceDownloader.download(params[0]);
        String imgName = ImageFileSaver.save(params[0], data);
        // The key uses the item index, e.g. 3 items and position 4 store under "picPath1".
        // commit() writes synchronously, here on the worker thread.
        host.outer.getSharedPreferences("NoticeSP", Context.MODE_PRIVATE).edit().putString("picPath" + position % host.items.size(), imgName).commit();
        Bitmap bitmap = BitmapUtils.decodeFile(imgName, width, height);
        return bitmap;
    }

    /**
     * 显示图片
     */
    protected void showImage(Bitmap result)
    {
        if (null == result)
        {
            imageView.setImageResource(R.drawable.main_page_img_bg1);
        }
        else
            imageView.setImageBitmap(result);
    }
}
