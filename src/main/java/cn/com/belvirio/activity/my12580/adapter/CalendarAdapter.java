/*
 * Fills a calendar GridView with CalendarDate cells and paints each one from the static
 * selectedDays list, which the listeners in this package write and getView reads. Each cell gets a
 * day number and a lunar, today or holiday caption, and is disabled when it fails the past-day or
 * limit tests. rangeMode without roundTrip lets CalendarTouchListener drag a start–end range over
 * the grid; rangeMode with roundTrip lets taps pick the outbound or return day depending on
 * outboundMode; otherwise a tap picks a single day. getView itself can add to selectedDays, so
 * binding today seeds a default range.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.ui.CalendarUtils;
import cn.com.belvirio.ui.CustomCalendar.DateSelectListener;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * 自定义日历Adapter
 */
@SuppressLint("ResourceAsColor")
public class CalendarAdapter extends BaseAdapter {
	/**
	 * Drag state used by CalendarTouchListener: 1 waits for the first move to choose an end, 2
	 * moves the end, 3 moves the start. It starts at 0, where a drag moves neither end until the
	 * first ACTION_UP sets it to 1.
	 */
	int selectState;
	// 日历日期列表
	ArrayList<CalendarDate> dayList;

	Context context;

	// 选中日期
	public static ArrayList<CalendarDate> selectedDays = new ArrayList<CalendarDate>();
	/**
	 * Static like selectedDays, so every adapter instance and both listeners share one selection,
	 * and a new adapter starts with whatever the previous one left.
	 */
	static CalendarDate selectedStart;
	static CalendarDate selectedEnd;

	int cellHeight;

	DateSelectListener dateListener;
	CalendarUtils holidayProvider;

	String hintText;

	/**
	 * Limits as yyyy-MM-dd strings; an empty or null value turns that limit off through
	 * TextUtils.isEmpty.
	 */
	String minDate;
	String maxDate;

	/**
	 * Also read directly by CalendarClickListener, which uses rangeMode and roundTrip to choose
	 * between updating the outbound/return pair and a single-day pick.
	 */
	boolean rangeMode = false;
	boolean roundTrip = false;
	boolean outboundMode = false;

	/**
	 * Note the parameter order: max comes before min, touchable sets rangeMode and onBound sets
	 * outboundMode.
	 */
	public CalendarAdapter(Context context, ArrayList<CalendarDate> dayList, int cellHeight,
			String hintText, DateSelectListener dateListener, boolean touchable,
			boolean roundTrip, boolean onBound, String max, String min) {
		this.dayList = dayList;
		this.context = context;
		this.cellHeight = cellHeight;
		this.dateListener = dateListener;
		this.hintText = hintText;
		this.roundTrip = roundTrip;
		this.rangeMode = touchable;
		this.outboundMode = onBound;
		this.minDate = min;
		this.maxDate = max;
	}

	@Override
	public int getCount() {

		return dayList.size();
	}

	@Override
	public Object getItem(int position) {

		return dayList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		CalendarViewHolder holder;
		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.calendar_item, null);

			RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.layout_calendar_item_day);
			layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					cellHeight));
			holder = new CalendarViewHolder();
			holder.dayNumber = (TextView) convertView.findViewById(R.id.tv_day);
			holder.dayContent = (TextView) convertView.findViewById(R.id.tv_day_content);
			holder.holidayIcon = (ImageView) convertView.findViewById(R.id.im_day_holeday);
			// The holiday lookup is created only when a cell is inflated and is then reused by
			// every later bind, recycled cells included.
			holidayProvider = new CalendarUtils();
			convertView.setTag(holder);
		} else {
			holder = (CalendarViewHolder) convertView.getTag();
		}

		final CalendarDate day = dayList.get(position);

		holder.dayNumber.setText(day.day + "");
		holder.dayContent.setText(day.getLunarText() + "");

		// Today's caption replaces the lunar text, and a holiday found just below replaces both.
		if (day.isToday()) {
			holder.dayContent.setText("今天");
			holder.dayContent.setVisibility(View.VISIBLE);
		}

		String holiday = holidayProvider.getHoliday(day);
		if (holiday != null) {
			holder.holidayIcon.setVisibility(View.VISIBLE);
			holder.dayContent.setVisibility(View.VISIBLE);
			holder.dayContent.setText(holiday);
			holder.dayContent.setTextColor(context.getResources().getColor(R.color.C3));
		}

		boolean isPastDay = day.isNotPast();
		// 日期晚于限定日期时不可选
		boolean isMinDay = !TextUtils.isEmpty(this.minDate)
				&& (NetworkUtils.compareDates(day.getDateString(), this.minDate, "yyyy-MM-dd") == 1) ? false
				: true;
		// Each ternary parses as (limit set && compareDates == 1) ? false : ..., so a day is
		// rejected only when compareDates returns 1 against a non-empty limit; when maxDate does
		// not reject it, the result falls back to the minDate test.
		boolean isMaxDay = !TextUtils.isEmpty(this.maxDate)
				&& (NetworkUtils.compareDates(day.getDateString(), this.maxDate, "yyyy-MM-dd") == 1) ? false
				: isMinDay;
		// True when the cell is not selectable; e.g. a day with isNotPast true that passes both
		// limits gives true && true, so notProcess is false and the cell is enabled.
		boolean notProcess = isPastDay && isMaxDay ? false : true;

		// 系统时间之前的日期格子颜色，非本月日期格子颜色
		if (notProcess) {
			convertView.setBackgroundResource(R.color.C1);
			// Disabled cells get no listener here, and disabling also keeps a recycled cell's
			// earlier click listener from firing.
			convertView.setEnabled(false);
		} else {
			convertView.setEnabled(true);
			if (!day.lunar) {
				convertView.setBackgroundResource(R.color.C1);
			}
			if (this.rangeMode && this.roundTrip == false) {
				// Every bind installs a new touch listener on the whole grid, replacing the last
				// one; all of them act on this same adapter's state.
				parent.setOnTouchListener(new CalendarTouchListener(this));

			} else {
				convertView.setOnClickListener(new CalendarClickListener(this, day));
			}

			// With nothing selected, today is the default: in drag mode binding today makes it the
			// sole selected day, in the other modes it is only painted as highlighted.
			if (selectedDays.size() == 0) {
				// today
				if (day.isToday()) {
					if (this.rangeMode && this.roundTrip == false) {
						selectedStart = day;
						selectedDays.clear();
						selectedDays.add(selectedStart);
						convertView.setBackgroundResource(R.drawable.calendadatleft);
					} else {
						convertView.setBackgroundResource(R.color.C3);
						holder.dayNumber.setTextColor(context.getResources().getColor(R.color.C1));
						holder.dayContent.setTextColor(context.getResources().getColor(R.color.C1));
					}

				} else {
					if (!day.lunar) {
						// 上/下月的日期格子背景色
						convertView.setBackgroundResource(R.drawable.calendar_item_not_current_bg_selector);
					} else {
						// 本月的日期格子背景色
						convertView.setBackgroundResource(R.drawable.calendar_item_current_bg_selector);
					}

				}
			} else {
				// Two selected days are the range ends in drag mode and the outbound and return
				// days in round-trip mode.
				if (selectedDays.size() == 2) {
					final GridView gv = (GridView) parent;
					if (this.rangeMode && this.roundTrip == false) {
						if (day.isSameDay(selectedDays.get(0))) {
							selectedStart = day;
							convertView.setBackgroundResource(R.drawable.calendadatleft);

						} else if (day.isSameDay(selectedDays.get(1))) {
							selectedEnd = day;
							convertView.setBackgroundResource(R.drawable.calendardateright);
						} else {
							// Days strictly between the two ends, judged by compareDates returning
							// 1 against the first and -1 against the second, get the B11 fill.
							if (NetworkUtils.compareDates(dayList.get(position).dateString,
									selectedDays.get(0).getDateString(), "yyyy-MM-dd") == 1
									&& NetworkUtils.compareDates(dayList.get(position).dateString,
											selectedDays.get(1).getDateString(), "yyyy-MM-dd") == -1) {
								convertView.setBackgroundColor(context.getResources().getColor(R.color.B11));
							} else {
								if (!day.lunar) {
									// 上/下月的日期格子背景色
									convertView.setBackgroundResource(R.drawable.calendar_item_not_current_bg_selector);
								} else {
									// 本月的日期格子背景色
									convertView.setBackgroundResource(R.drawable.calendar_item_current_bg_selector);
								}
							}
						}
						return convertView;
					} else if (this.rangeMode && this.roundTrip == true) {
						// Outbound picker: only the outbound day at index 0 is highlighted; its
						// caption reads both legs ("去程/返程") when the return day is the same date,
						// else outbound ("去程").
						if (this.outboundMode) {
							if (day.isSameDay(selectedDays.get(0))) {
								selectedStart = day;

								convertView.setBackgroundResource(R.color.C3);
								holder.dayNumber.setTextColor(context.getResources().getColor(R.color.C1));
								holder.dayContent.setTextColor(context.getResources().getColor(R.color.C1));
							} else {
								if (!day.lunar) {
									// 上/下月的日期格子背景色
									convertView.setBackgroundResource(R.drawable.calendar_item_not_current_bg_selector);
								} else {
									// 本月的日期格子背景色
									convertView.setBackgroundResource(R.drawable.calendar_item_current_bg_selector);
								}
								return convertView;
							}

							if (selectedDays.size() == 2 && day.isSameDay(selectedDays.get(1))) {
								holder.dayContent.setText("去程/返程");
							} else {
								holder.dayContent.setText("去程");
							}

							holder.dayContent.setVisibility(View.VISIBLE);
							return convertView;
						} else {
							// Return picker: only the return day at index 1 is highlighted,
							// captioned as both legs when it equals the outbound day, otherwise as
							// the return leg.
							if (day.isSameDay(selectedDays.get(1))) {
								selectedEnd = day;
								convertView.setBackgroundResource(R.color.C3);
								holder.dayNumber.setTextColor(context.getResources().getColor(R.color.C1));
								if (day.isSameDay(selectedDays.get(0))) {
									holder.dayContent.setText("去程/返程");
								} else {
									holder.dayContent.setText("返程");
								}
								holder.dayContent.setVisibility(View.VISIBLE);
								holder.dayContent.setTextColor(context.getResources().getColor(R.color.C1));
							} else {
								if (!day.lunar) {
									// 上/下月的日期格子背景色
									convertView.setBackgroundResource(R.drawable.calendar_item_not_current_bg_selector);
								} else {
									// 本月的日期格子背景色
									convertView.setBackgroundResource(R.drawable.calendar_item_current_bg_selector);
								}
							}
							return convertView;
						}
					}

					else {
						if (day.isSameDay(selectedDays.get(0))) {
							convertView.setBackgroundResource(R.color.C3);
							holder.dayNumber.setTextColor(context.getResources().getColor(R.color.C1));
							holder.dayContent.setTextColor(context.getResources().getColor(R.color.C1));
						}
					}
				}
				if (selectedDays.size() == 1) {
					if (this.rangeMode && this.roundTrip == false) {
						// Drag mode with one day selected (seeded by today above): when the next
						// day binds, it becomes the end and the grid child at position - 1 is
						// repainted as the left cap, completing a default two-day range.
						if (day.isSameDay(selectedDays.get(0).getNextDay())) {
							selectedEnd = day;
							selectedStart = selectedDays.get(0);
							selectedDays.add(selectedEnd);
							convertView.setBackgroundResource(R.drawable.calendardateright);
							final GridView gv = (GridView) parent;
							gv.getChildAt(position - 1).setBackgroundResource(R.drawable.calendadatleft);
						} else if (this.rangeMode && this.roundTrip == true) {
							convertView.setBackgroundResource(R.color.C3);
							holder.dayNumber.setTextColor(context.getResources().getColor(R.color.C1));
							holder.dayContent.setTextColor(context.getResources().getColor(R.color.C1));
						} else {
							convertView.setBackgroundResource(R.drawable.calendar_item_current_bg_selector);
						}

					} else if (this.rangeMode && this.roundTrip == true) {
						if (this.outboundMode) {
							if (day.isSameDay(selectedDays.get(0))) {
								selectedStart = day;

								convertView.setBackgroundResource(R.color.C3);
								holder.dayNumber.setTextColor(context.getResources().getColor(R.color.C1));
								holder.dayContent.setTextColor(context.getResources().getColor(R.color.C1));
							}

						} else {
							// Return picker with only the outbound day chosen: earlier days are
							// greyed and disabled so the return cannot precede the outbound.
							if (NetworkUtils.compareDates(dayList.get(position).dateString,
									selectedDays.get(0).dateString, "yyyy-MM-dd") == -1) {
								convertView.setBackgroundResource(R.color.gv_disable_day);
								convertView.setEnabled(false);
							}
						}

					} else if (day.isSameDay(selectedDays.get(0))) {
						convertView.setBackgroundResource(R.color.C3);

						holder.dayNumber.setTextColor(context.getResources().getColor(R.color.C1));
						holder.dayContent.setTextColor(context.getResources().getColor(R.color.C1));
					}
				}
			}
		}

		return convertView;
	}

}
