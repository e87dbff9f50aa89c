/*
 * Animation listener for the train query web page. It reaches the close button through the web
 * view client's activity and removes the button from the layout once the animation ends.
 */
package cn.com.belvirio.activity.train.web;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the close button once it has slid out.
 */
class TrainAnimationListener implements Animation.AnimationListener {
	final TrainQueryMainWebActivity.TrainWebViewClient client;

	TrainAnimationListener(TrainQueryMainWebActivity.TrainWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		client.activity.closeButton.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
