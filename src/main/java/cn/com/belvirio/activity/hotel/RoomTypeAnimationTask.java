/*
 * Image-loading listener for RoomTypeActivity. Once an image finishes loading, it loads the
 * my_alpha_action_in animation and sets it on hotelIconView, whatever view the loader passes in.
 */
package cn.com.belvirio.activity.hotel;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.com.belvirio.activity.R;

class RoomTypeAnimationTask extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    private final RoomTypeActivity activity;

    RoomTypeAnimationTask(RoomTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, android.view.View view, android.graphics.Bitmap loadedImage) {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.my_alpha_action_in);
        activity.hotelIconView.setAnimation(animation);
    }
}
