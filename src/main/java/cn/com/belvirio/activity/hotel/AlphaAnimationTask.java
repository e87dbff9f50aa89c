/*
 * Image-load listener that plays the my_alpha_action_in animation on the popup's room image view
 * once an image finishes loading. Only the completion callback is overridden; the other load
 * events keep the parent's behavior.
 */
package cn.com.belvirio.activity.hotel;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.com.belvirio.activity.R;

class AlphaAnimationTask extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final RoomTypePopup dialog;

	AlphaAnimationTask(RoomTypePopup pop) {
		super();
		dialog = pop;
	}

	@Override
	public void onLoadingComplete(String imageUri, android.view.View view, android.graphics.Bitmap loadedImage) {
		Animation am = AnimationUtils.loadAnimation(dialog.activity,
				R.anim.my_alpha_action_in);
		// The animation is set on the popup's roomImage field, not on the view passed to the
		// callback.
		dialog.roomImage.setAnimation(am);
	}
}
