/*
 * Builds a new Dialog on each show call, with a year ListView and a month ListView fed by
 * DateWheelAdapter. When either list stops scrolling, its DateListScrollListener snaps it and
 * calls setYear or setMonth, which clamp the value, reselect the row and rewrite the title. The
 * choice lives in the year and month fields and is read by the OK handler. setYear, setMonth and
 * updateTitle use views created in show, so show must run first.
 */
package cn.com.belvirio.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

import java.util.Calendar;

/**
 * Bottom-anchored picker for a year from 2014 to eleven years after the current one and a month
 * 1..12. Cancel, the mask and OK all close it, and only OK reports the chosen values.
 */
public class YearMonthDialog implements View.OnClickListener {
	private Context context;
	private Dialog dialog = null;
	private View contentView;
	private ListView yearList;
	private ListView monthList;
	private View closeButton;
	private View okButton;
	private View maskView;
	private TextView titleView;
	private DateWheelAdapter yearAdapter;
	private DateWheelAdapter monthAdapter;
	/**
	 * Current choice; show overwrites both with its arguments after clamping.
	 */
	private int year = 2014;
	private int month = 1;
	/**
	 * Computed once when the dialog object is created, not on each show, so a long-lived instance
	 * keeps the range it was built with.
	 */
	private final int lastYear = Calendar.getInstance().get(Calendar.YEAR) + 11;

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	private void initViews(Context context, int selectYear, int selectMonth) {
		yearList = (ListView) contentView.findViewById(R.id.date_year_list);
		monthList = (ListView) contentView.findViewById(R.id.date_month_list);
		closeButton = contentView.findViewById(R.id.date_close);
		okButton = contentView.findViewById(R.id.date_ok);
		maskView = contentView.findViewById(R.id.dat_mask);
		titleView = (TextView) contentView.findViewById(R.id.date_title);
		// Zero-pads months below 10, so year 2016 and month 3 give 2016/03.
		if (month < 10) {
			titleView.setText(year + "/0" + month);
		} else {
			titleView.setText(year + "/" + month);
		}
		// Types "1" and "2" pick the year or month character in formatItem and the year or month
		// setter in DateListScrollListener.
		yearAdapter = new DateWheelAdapter(this.context, 2014, lastYear, "1");
		monthAdapter = new DateWheelAdapter(this.context, 1, 12, "2");
		yearList.setAdapter(yearAdapter);
		monthList.setAdapter(monthAdapter);
		yearList.setOnScrollListener(new DateListScrollListener(this, context,
				"1"));
		monthList.setOnScrollListener(new DateListScrollListener(this, context,
				"2"));
		maskView.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			dismiss();
		} else if (v == okButton) {
			// Reports before dismissing; the listener sees the values last set by a settled scroll
			// or by show.
			if (DateListener != null)
				DateListener.onDateSelected(getYear(), getMonth());
			dismiss();
		} else if (v == maskView) {
			dismiss();
		}
	}

	public void setMonth(int month) {
		// Clamps to 1..12; the top row index is month - 1, so 3 gives row 2 and 0 becomes 1.
		if (month < 1) {
			month = 1;
		} else if (month > 12) {
			month = 12;
		}
		monthList.setSelection(month - 1);
		this.month = month;
		updateTitle();
	}

	public void setYear(int year) {
		// Clamp to the adapter's 2014..lastYear range. The top row is year - 2014, so 2016 gives row
		// 2.
		if (year < 2014) {
			year = 2014;
		} else if (year > lastYear) {
			year = lastYear;
		}
		yearList.setSelection(year - 2014);
		this.year = year;
		updateTitle();
	}

	public interface OnDateSelectedListener {
		public void onDateSelected(int year, int month);
	}

	private OnDateSelectedListener DateListener = null;

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.DateListener = listener;
	}

	public void updateTitle() {
		if (month < 10) {
			titleView.setText(year + "/0" + month);
		} else {
			titleView.setText(year + "/" + month);
		}
	}

	public void show(Activity activity, int year, int month) {
		// A previous dialog still showing is closed before a new Dialog and content view replace
		// the fields.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		this.context = activity;
		dialog = new Dialog(context, R.style.credit_dialog2);
		contentView = LayoutInflater.from(activity).inflate(
				R.layout.date_wiew, null);
		contentView.getBackground().setAlpha(204);
		initViews(context, year, month);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Anchors the window to the bottom edge at full width with content height.
		dialogWindow.setGravity(Gravity.BOTTOM
				| Gravity.FILL_HORIZONTAL);
		lp.x = 0;
		lp.y = 0;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.alpha = 0.8f;
		dialogWindow.setAttributes(lp);
		dialog.registerForContextMenu(contentView);
		dialog.show();
		// Run after the lists exist so they scroll to the given year and month, clamped to range.
		this.setYear(year);
		this.setMonth(month);
	}

	/**
	 * Lists minValue..maxValue between two blank rows at each end; the row at index p + 2 shows
	 * value minValue + p.
	 */
	class DateWheelAdapter extends BaseAdapter {

		private class DateItemHolder {
			public TextView textView;
			public View divider;
		}

		Context context;

		String type = "";
		int minValue = 0;
		int maxValue = 0;

		public DateWheelAdapter(Context context, int minValue, int maxValue,
				String type) {
			super();
			this.context = context;
			this.minValue = minValue;
			this.maxValue = maxValue;
			this.type = type;
		}

		/**
		 * For example, in 2026 the years 2014..2037 give 24 + 4 = 28 rows, and months give 12 + 4 = 16 rows.
		 */
		@Override
		public int getCount() {
			// two blank rows are padded at each end of the list
			return maxValue - minValue + 1 + 2 + 2;
		}

		/**
		 * Adds the year character for type "1" and the month character for "2"; any other type
		 * yields an empty string.
		 */
		public String formatItem(int position) {
			if ("1".equals(type))
				return position + "年";
			else if ("2".equals(type))
				return position + "月";
			else
				return "";
		}

		@Override
		public Object getItem(int position) {
			return minValue + position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			int count = getCount();
			String title = "";
			// Padding rows stay blank: for months, count 16, rows 2..13 show 1月..12月 and rows 0,
			// 1, 14 and 15 are empty.
			if (position >= 2 && position < count - 2) {
				title = formatItem(minValue + position - 2);
			}
			DateItemHolder holder;
			// Reuses the holder stored in the row tag when the list recycles a view, inflating
			// only for new rows.
			if (convertView == null) {
				holder = new DateItemHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.date_view_list_item, parent, false);
				convertView.setTag(holder);

				holder.textView = (TextView) convertView
						.findViewById(R.id.date_view_text);
				holder.divider = convertView
						.findViewById(R.id.date_view_divider);
			} else {
				holder = (DateItemHolder) convertView.getTag();
			}
			holder.textView.setText(title);
			// The divider is hidden only on the blank rows 0 and count - 2; titled rows and the
			// other two blank rows keep it.
			if (TextUtils.isEmpty(title)
					&& (position == 0 || position == count - 2)) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}
}
