/*
 * An image viewer that steps through a list of drawables on horizontal flings. Touch events go to
 * a GestureDetector, which calls back into this class. onDown returns true so the detector keeps
 * receiving the gesture and can report a fling. currentIndex starts at 0 and indexes into
 * drawables, so setDrawables must run before any fling.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import java.util.ArrayList;

public class CustomerImageSwitcher extends ImageSwitcher implements
		GestureDetector.OnGestureListener {
	int currentIndex = 0;
	ArrayList<Drawable> drawables;
	Context context;
	GestureDetector gestureDetector;

	public CustomerImageSwitcher(Context context, AttributeSet attrs) {
		super(context);
		this.context = context;
		gestureDetector = new GestureDetector(this);
		setFactory(new ImageSwitcherViewFactory(this,context));
	}

	public void setDrawables(ArrayList<Drawable> drawables) {
		
		this.drawables = drawables;
		// Shows the item at currentIndex; with an empty list, ArrayList.get throws
		// IndexOutOfBoundsException.
		setImageDrawable(drawables.get(currentIndex));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// swiping right shows the previous image, swiping left the next one
		if (e2.getX() - e1.getX() > 0
				&& currentIndex > 0) {
			currentIndex--;
			((ImageView) getNextView()).setImageDrawable(drawables.get(currentIndex));
			showPrevious();
		} else if (e2.getX() - e1.getX() < 0
				&& currentIndex < drawables.size() - 1) {
			currentIndex++;
			((ImageView) getNextView()).setImageDrawable(drawables.get(currentIndex));
			showNext();
		}
		
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
