/*
 * Passes Universal Image Loader callbacks on to one ImageView: the placeholder when loading
 * starts, the error drawable on failure, and the decoded bitmap on success.
 */
package cn.com.belvirio.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageViewLoadingListener extends SimpleImageLoadingListener {
    final ImageView view;
    private final Drawable defaultImage;
    private final Drawable errorImage;

    ImageViewLoadingListener(ImageView view, Drawable defaultImage, Drawable errorImage) {
        this.view = view;
        this.defaultImage = defaultImage;
        this.errorImage = errorImage;
    }

    @Override
    public void onLoadingStarted(String imageUri, View v) {
        // A null placeholder leaves whatever the view already shows while the image loads.
        if (defaultImage != null) {
            view.setImageDrawable(defaultImage);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
        // A null error drawable likewise keeps the current image when loading fails.
        if (errorImage != null) {
            view.setImageDrawable(errorImage);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
        view.setImageBitmap(loadedImage);
    }
}
