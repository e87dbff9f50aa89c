/*
 * Snaps a YearMonthDialog list to a whole row when scrolling stops and reports the settled row to
 * the dialog; type "1" means years, any other value months.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.AbsListView;

public class DateListScrollListener implements AbsListView.OnScrollListener {
	private int itemHeight = 0;
	String type;
	YearMonthDialog dialog;

	public DateListScrollListener(YearMonthDialog dialog, Context context,
			String type) {
		// Row height for the half-row test, 40dp converted to pixels for this screen.
		this.itemHeight = (int) TypedValue.applyDimension(TypedValue.
				COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
		this.type = type;
		this.dialog = dialog;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onPositionSettled(int position) {
		if ("1".equals(type)) {
			dialog.setYear(position + 2014);
		} else {
			dialog.setMonth(position + 1);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
			int currentTop = view.getChildAt(0).getTop();
			int position = view.getFirstVisiblePosition();
			int realPosition = position;
			// Pixels of the top row hidden above the list; a 120-pixel row with its top at -70
			// gives 70, and 140 exceeds 120, so the next row wins.
			int offset = -currentTop;
			realPosition += 2;
			// snap to the next row when more than half of the first row is hidden
			if ((offset * 2) > itemHeight) {
				++realPosition;
			}
			view.setSelection(realPosition - 2);
			onPositionSettled(realPosition - 2);
		}
	}
}
