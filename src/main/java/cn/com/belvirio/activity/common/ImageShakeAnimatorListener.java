/*
 * Keeps an image rocking from side to side. At the end of each animation it starts a 500 ms
 * rotation toward the opposite side, using the activity's shared animationEnabled flag to track
 * which side comes next.
 */
package cn.com.belvirio.activity.common;

import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

class ImageShakeAnimatorListener implements Animator.AnimatorListener {
	final NewersProductionActivity.SplashPagerAdapter parentListener;
	private final ImageView imageView;

	ImageShakeAnimatorListener(NewersProductionActivity.SplashPagerAdapter parentListener, ImageView imageView) {
		this.parentListener = parentListener;
		this.imageView = imageView;
	}

	@Override
	public void onAnimationStart(Animator animator) {}

	@Override
	public void onAnimationEnd(Animator animator) {
		// 每次结束后反向摆动
		if (parentListener.activity.animationEnabled) {
			// When the flag is set, it is cleared and the image swings to -10 degrees; the else
			// branch sets it and swings to +10, so successive ends alternate.
			parentListener.activity.animationEnabled = false;
			ViewPropertyAnimator.animate(imageView).rotation(-10.0F).setDuration(500L);
		} else {
			parentListener.activity.animationEnabled = true;
			ViewPropertyAnimator.animate(imageView).rotation(10.0F).setDuration(500L);
		}
	}

	@Override
	public void onAnimationCancel(Animator animator) {}

	@Override
	public void onAnimationRepeat(Animator animator) {}
}
