/*
 * Loops an animation by posting the owner runnable back onto the owner's layout when a pass ends.
 * This runs it later on the UI thread rather than inside this callback.
 */
package cn.com.belvirio.ui;

import android.view.animation.Animation;

class ScrollRestartListener implements Animation.AnimationListener {
	final ScrollStartRunnable owner;

	ScrollRestartListener(ScrollStartRunnable owner) {
		this.owner = owner;
	}

	public void onAnimationEnd(Animation animation) {
		// Each pass starts the next one.
		owner.layout.post(owner);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
