/*
 * Drives drag selection of a date range on the calendar grid in CalendarAdapter's drag mode,
 * reading and writing the adapter's selectedStart, selectedEnd, selectState and selectedDays
 * directly. ACTION_DOWN may move the range around the touched cell, ACTION_MOVE drags one end and
 * repaints the visible cells live, and ACTION_UP orders the ends, stores them in selectedDays and
 * repaints from that list. A touch expects selectedDays to hold two days already.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.utils.NetworkUtils;

class CalendarTouchListener implements View.OnTouchListener {

	final CalendarAdapter adapter;

	CalendarTouchListener(CalendarAdapter calendarAdapter) {
		this.adapter = calendarAdapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		GridView gridView = (GridView) v;
		gridView.requestFocusFromTouch();
		// selectedDays.get(1) below throws unless two days are already selected, which getView
		// supplies once today and the following day have been bound.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			int position = gridView.pointToPosition((int) event.getX(), (int) event.getY());
			if (position >= 0) { // 判断点击处是否有日期格子

				if (gridView.getChildAt(position).isEnabled()) {
					// A touch strictly inside the current range moves only the end to the touched
					// day.
					if (NetworkUtils.compareDates(adapter.selectedDays.get(0).dateString,
							adapter.dayList.get(position).dateString, "yyyy-MM-dd") == -1
							&& NetworkUtils.compareDates(adapter.selectedDays.get(1).dateString,
									adapter.dayList.get(position).dateString, "yyyy-MM-dd") == 1) {
						adapter.selectedEnd = adapter.dayList.get(position);
						
					} else if (NetworkUtils.compareDates(adapter.dayList.get(position).dateString,
							adapter.selectedDays.get(1).dateString, "yyyy-MM-dd") == 1
							|| NetworkUtils.compareDates(adapter.dayList.get(position).dateString,
									adapter.selectedDays.get(0).dateString, "yyyy-MM-dd") == -1) {

						// A touch outside the range starts a new two-day range at the touched day,
						// or ends one there when the next cell is missing or disabled; e.g.
						// touching the last visible cell gives the previous day to the touched
						// day.
						if (gridView.getChildAt(position + 1) != null
								&& gridView.getChildAt(position + 1).isEnabled()) {
							adapter.selectedStart = adapter.dayList.get(position);
							adapter.selectedEnd = adapter.dayList.get(position).getNextDay();
						} else {
							adapter.selectedStart = adapter.dayList.get(position).getPreviousDay();
							adapter.selectedEnd = adapter.dayList.get(position);
						}

						
					}
				}
			}
			// Down, move and up all return true, so the grid's own touch handling, such as
			// scrolling, does not run.
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			int position = gridView.pointToPosition((int) event.getX(), (int) event.getY());
			if (position >= 0 && gridView.getChildAt(position).isEnabled()) { // 判断点击处是否有日期格子

				// On the first move after an ACTION_UP the touched cell picks the end that follows
				// the finger: the start if it is the start day, otherwise the end. The test uses
				// ==, so only the same CalendarDate object from dayList matches.
				if (adapter.selectState == 1) {
					if (adapter.dayList.get(position) == adapter.selectedEnd) {
						adapter.selectState = 2;
					} else if (adapter.dayList.get(position) == adapter.selectedStart) {
						adapter.selectState = 3;
					} else {
						adapter.selectState = 2;
					}
				}

				if (adapter.selectState == 2) {
					adapter.selectedEnd = adapter.dayList.get(position);
				}
				if (adapter.selectState == 3) {
					adapter.selectedStart = adapter.dayList.get(position);
				}

				// Live repaint, with i used as both child index and dayList index: days between
				// the ends get B11 with left and right caps on the ends, other enabled cells get
				// their normal background back.
				for (int i = gridView.getFirstVisiblePosition(); i < gridView.getChildCount(); i++) {

					View v1 = gridView.getChildAt(i);

					if (NetworkUtils.compareDates(adapter.selectedStart.dateString,
							adapter.selectedEnd.dateString, "yyyy-MM-dd") == -1) {
						if (NetworkUtils.compareDates(adapter.selectedStart.dateString,
								adapter.dayList.get(i).dateString, "yyyy-MM-dd") == 1
								|| NetworkUtils.compareDates(adapter.dayList.get(i).dateString,
										adapter.selectedEnd.dateString, "yyyy-MM-dd") == 1) {
							if (v1.isEnabled()) {
								if (!adapter.dayList.get(i).lunar) {
									// 上/下月的日期格子背景色
									v1.setBackgroundResource(R.drawable.calendar_item_not_current_bg_selector);
								} else {
									// 本月的日期格子背景色
									v1.setBackgroundResource(R.drawable.calendar_item_current_bg_selector);
								}

							}

						} else {
							v1.setBackgroundColor(adapter.context.getResources().getColor(R.color.B11));
							if (NetworkUtils.compareDates(adapter.dayList.get(i).dateString,
									adapter.selectedEnd.dateString, "yyyy-MM-dd") == 0) {
								v1.setBackgroundResource(R.drawable.calendardateright);
							}
							if (NetworkUtils.compareDates(adapter.dayList.get(i).dateString,
									adapter.selectedStart.dateString, "yyyy-MM-dd") == 0) {
								v1.setBackgroundResource(R.drawable.calendadatleft);
							}
						}
					} else if (NetworkUtils.compareDates(adapter.selectedStart.dateString,
							adapter.selectedEnd.dateString, "yyyy-MM-dd") == 1) {
						// The finger has dragged past the other end, so start is later than end;
						// the same painting runs with the comparisons reversed until ACTION_UP
						// swaps the ends.
						if (NetworkUtils.compareDates(adapter.selectedStart.dateString,
								adapter.dayList.get(i).dateString, "yyyy-MM-dd") == -1
								|| NetworkUtils.compareDates(adapter.dayList.get(i).dateString,
										adapter.selectedEnd.dateString, "yyyy-MM-dd") == -1) {
							if (v1.isEnabled()) {
								if (!adapter.dayList.get(i).lunar) {
									// 上/下月的日期格子背景色
									v1.setBackgroundResource(R.drawable.calendar_item_not_current_bg_selector);
								} else {
									// 本月的日期格子背景色
									v1.setBackgroundResource(R.drawable.calendar_item_current_bg_selector);
								}
							}
						} else {
							v1.setBackgroundColor(adapter.context.getResources().getColor(R.color.B11));
							if (NetworkUtils.compareDates(adapter.dayList.get(i).dateString,
									adapter.selectedEnd.dateString, "yyyy-MM-dd") == 0) {
								v1.setBackgroundResource(R.drawable.calendardateright);
							}
							if (NetworkUtils.compareDates(adapter.dayList.get(i).dateString,
									adapter.selectedStart.dateString, "yyyy-MM-dd") == 0) {

								v1.setBackgroundResource(R.drawable.calendadatleft);
							}
						}
					} else {
						// Equal ends: no range is shown during the drag.
						if (v1.isEnabled()) {
							if (!adapter.dayList.get(i).lunar) {
								// 上/下月的日期格子背景色
								v1.setBackgroundResource(R.drawable.calendar_item_not_current_bg_selector);
							} else {
								// 本月的日期格子背景色
								v1.setBackgroundResource(R.drawable.calendar_item_current_bg_selector);
							}
						}
					}
				}
			}
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Puts the ends in order; e.g. a start on the 10th dragged back to the 7th becomes
			// start 7th, end 10th.
			if (NetworkUtils.compareDates(adapter.selectedStart.dateString, adapter.selectedEnd.dateString,
					"yyyy-MM-dd") == 1) {
				CalendarDate temp;
				temp = adapter.selectedEnd;
				adapter.selectedEnd = adapter.selectedStart;
				adapter.selectedStart = temp;
			}
			adapter.selectedDays.clear();
			adapter.selectedDays.add(adapter.selectedStart);

			// 结束日期超出最后一个格子时，改用起始日期的下一天
			if (NetworkUtils.compareDates(adapter.dayList.get(41).dateString,
					adapter.selectedEnd.dateString, "yyyy-MM-dd") != -1) {
				// dayList.get(41) needs at least 42 days in the list; when compareDates of that
				// last day against the end returns -1, the day after the start is used as the end
				// instead.
				adapter.selectedDays.add(adapter.selectedEnd);
			}else{
				adapter.selectedDays.add(adapter.selectedStart.getNextDay());
			}
			// Back to 1 so the next drag chooses its end anew.
			adapter.selectState = 1;

			// Final repaint from selectedDays; the right cap needs an enabled cell, the left cap
			// does not.
			for (int i = gridView.getFirstVisiblePosition(); i < gridView.getChildCount(); i++) {

				View v1 = gridView.getChildAt(i);

				if (NetworkUtils.compareDates(adapter.dayList.get(i).dateString,
						adapter.selectedDays.get(0).dateString, "yyyy-MM-dd") == 1
						&& NetworkUtils.compareDates(adapter.dayList.get(i).dateString,
								adapter.selectedDays.get(1).dateString, "yyyy-MM-dd") == -1) {
					v1.setBackgroundColor(adapter.context.getResources().getColor(R.color.B11));
				} else if (NetworkUtils.compareDates(adapter.dayList.get(i).dateString,
						adapter.selectedDays.get(1).dateString, "yyyy-MM-dd") == 0 && v1.isEnabled()) {
					v1.setBackgroundResource(R.drawable.calendardateright);
				} else if (NetworkUtils.compareDates(adapter.dayList.get(i).dateString,
						adapter.selectedDays.get(0).dateString, "yyyy-MM-dd") == 0) {
					v1.setBackgroundResource(R.drawable.calendadatleft);
				} else {
					if (v1.isEnabled()) {
						if (!adapter.dayList.get(i).lunar) {
							// 上/下月的日期格子背景色
							v1.setBackgroundResource(R.drawable.calendar_item_not_current_bg_selector);
						} else {
							// 本月的日期格子背景色
							v1.setBackgroundResource(R.drawable.calendar_item_current_bg_selector);
						}
					}

				}
			}
			return true;
		}
		// Other actions, such as cancel, are not consumed and leave the selection and selectState
		// unchanged.
		return false;
	}

}
