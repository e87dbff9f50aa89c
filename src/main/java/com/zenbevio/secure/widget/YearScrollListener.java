package com.zenbevio.secure.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.AbsListView;

/**
 * When the year list stops, it snaps to a whole row (rows are 40dp) and the DateView takes that
 * year.
 */
class YearScrollListener implements AbsListView.OnScrollListener {
	final DateView dateView;
	private final int itemHeight;

	YearScrollListener(DateView dateView, Context context) {
		this.dateView = dateView;
		this.itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				context.getResources().getDisplayMetrics());
	}

	/** The list's top row is the chosen one. */
	void onSettled(int topRow) {
		dateView.setYear(2013 + topRow);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getChildCount() > 0) {
			int topRow = view.getFirstVisiblePosition();
			// more than half of the top row hidden: the next row is meant
			if (-view.getChildAt(0).getTop() * 2 > itemHeight) {
				topRow++;
			}
			onSettled(topRow);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
