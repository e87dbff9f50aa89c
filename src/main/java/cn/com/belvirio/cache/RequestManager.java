package cn.com.belvirio.cache;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 网络图片请求
 */
public class RequestManager {

    /** Loads url at about width x height pixels and hands the result to listener. */
    public static void loadImageSized(String url, ImageLoadingListener listener, int width, int height) {
        ImageLoader.getInstance().loadImage(url, new ImageSize(width, height), listener);
    }

    /** A listener that shows the image in view, defaultImage while it loads and errorImage when it fails; either may be null. */
    public static ImageLoadingListener newImageListener(ImageView view, Drawable defaultImage, Drawable errorImage) {
        return new ImageViewLoadingListener(view, defaultImage, errorImage);
    }
}
