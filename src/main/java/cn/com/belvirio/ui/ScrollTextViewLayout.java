/*
 * Holds one TextView and moves the layout out of sight with a translate animation. scrollIn hands
 * the next step to a runnable posted through a handler. The texts, index, distance and duration
 * are package-visible state shared with that handler and runnable.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrolls its texts through one line, one after another.
 */
public class ScrollTextViewLayout extends LinearLayout {

	int scrollDistance = 40;
	int animationDuration = 500;
	int currentIndex = 0;
	String[] texts = new String[0];
	TextView textView;
	Handler handler = new ScrollTextHandler(this);
	Runnable scrollRunnable = new ScrollTextStartRunnable(this);

	public ScrollTextViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		textView = new TextView(context);
		addView(textView);
	}

	void scrollIn() {
		handler.post(scrollRunnable);
	}

	void scrollOut() {
		// Moves the layout up by scrollDistance pixels (40 by default) over animationDuration ms
		// (500). The animation does not keep its end position, so the layout springs back
		// afterward. Hiding the text at the end keeps it from showing again at the old place.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -scrollDistance);
		animation.setDuration(animationDuration);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
				textView.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}
		});
		startAnimation(animation);
	}
}
