/*
 * Slides the layout vertically from scrollDistance pixels off its place back to it over
 * animationDuration ms; 60 starts it 60 pixels lower. TextSwitchAnimationListener receives the
 * animation's events.
 */
package cn.com.belvirio.ui;

import android.view.animation.TranslateAnimation;

class ScrollTextStartRunnable implements Runnable {
	
	final ScrollTextViewLayout layout;
	
	ScrollTextStartRunnable(ScrollTextViewLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		int fromY = layout.scrollDistance;
		int toY = 0;
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
				fromY, toY);
		translateAnimation.setDuration(layout.animationDuration);
		translateAnimation.setAnimationListener(new TextSwitchAnimationListener(this));
		layout.startAnimation(translateAnimation);
	}

}
