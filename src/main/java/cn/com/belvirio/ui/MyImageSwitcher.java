/*
 * Holds the image urls, the current index and a direction, and computes the next index with
 * wrap-around either way.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageSwitcher;

import java.util.ArrayList;
import java.util.List;

import cn.com.belvirio.activity.R;

/**
 * Cycles through images loaded from urls; ImageSwitchTimerTask advances it.
 */
public class MyImageSwitcher extends ImageSwitcher {

	/**
	 * Slide animation resources: the left-push pair for forward, the right-push pair for backward.
	 */
	static int inAnimForward = R.anim.push_left_in;
	static int outAnimForward = R.anim.push_left_out;
	static int inAnimBackward = R.anim.push_right_in;
	static int outAnimBackward = R.anim.push_right_out;

	Context context;
	List<String> imageUrls = new ArrayList<String>();
	int currentIndex = 0;
	/** 0 runs forward, anything else backward. */
	int direction = 0;
	boolean skipAdvance = false;

	public MyImageSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	int getNextIndex() {
		// With no urls this returns 0, which also avoids a modulo by zero.
		if (imageUrls.isEmpty()) {
			return 0;
		}
		int next = direction == 0 ? currentIndex + 1 : currentIndex - 1;
		// Adding the size before the modulo keeps a step back from 0 in range. With 3 urls, -1
		// becomes (-1+3)%3 = 2, and a step forward from 2 gives 0.
		return (next + imageUrls.size()) % imageUrls.size();
	}

	void onBeforeSwitch() {
		direction = 0;
	}
}
