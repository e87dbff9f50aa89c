/*
 * Reveals the share button once another animation finishes: on end it starts the share-board entry
 * animation on the button and makes the button visible, while start and repeat do nothing.
 */
package cn.com.belvirio.activity.common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import cn.com.belvirio.activity.R;

class ShareAnimationListener implements Animation.AnimationListener {
	final NewersProductionActivity.SplashPagerAdapter parentListener;
	private final Button shareButton;

	ShareAnimationListener(NewersProductionActivity.SplashPagerAdapter parentListener, Button shareButton) {
		this.parentListener = parentListener;
		this.shareButton = shareButton;
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The animation is started before the button is made visible, so it is already running
		// when the button appears.
		shareButton.startAnimation(AnimationUtils.loadAnimation(parentListener.activity, R.anim.umeng_socialize_shareboard_animation_in));
		shareButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}
}
