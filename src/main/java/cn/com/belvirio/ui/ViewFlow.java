/*
 * Measures every child with the group's own specs and lays the children out left to right at their
 * measured widths. It shows one child at a time by scrolling the whole group horizontally. A
 * global layout listener, registered at construction, handles the initial selection.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out side by side, one screen wide each, and shows one at a time.
 * AutoScrollHandler moves it on every autoScrollDelay ms.
 */
public class ViewFlow extends ViewGroup {

	int currentIndex = 0;
	int initialSelection = 0;
	int autoScrollDelay = 3000;
	AutoScrollHandler autoScrollHandler = new AutoScrollHandler(this);
	InitialSelectionLayoutListener globalLayoutListener = new InitialSelectionLayoutListener(this);

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	public void setSelection(int position) {
		moveToScreen(position);
	}

	void moveToScreen(int index) {
		// An index out of range, including any index when there are no children, leaves both the
		// scroll position and currentIndex unchanged.
		if (index < 0 || index >= getChildCount()) {
			return;
		}
		currentIndex = index;
		// For example, index 2 on a 720 px wide group scrolls to x = 1440. That is the third
		// child's left edge only when every child is measured as wide as the group.
		scrollTo(index * getWidth(), 0);
	}

	public interface ViewFlowListener {
		void onSwitched(View view, int position);
	}
}
