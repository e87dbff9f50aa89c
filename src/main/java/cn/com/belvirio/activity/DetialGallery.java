/*
 * Gallery that turns each fling into a single key press, so a fling moves by one item whatever its
 * speed.
 */
package cn.com.belvirio.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class DetialGallery extends Gallery {

	public DetialGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean isFlingRight(MotionEvent event1, MotionEvent event2) {
		if (event2.getX() > event1.getX()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A rightward drag sends DPAD_LEFT, which shows the previous item. Returning true marks
		// the fling as handled.
		onKeyDown(isFlingRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}

}
