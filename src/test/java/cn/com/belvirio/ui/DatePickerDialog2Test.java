/*
 * Checks DatePickerDialog2 without a real screen around it. An activity gets a FrameLayout with id
 * R.id.parent as its content. The popup is created with tomorrow's date and a listener that
 * records every picked date. Its calendar view is measured and laid out at 700 by 1400 so that the
 * calendar cells exist. The test taps tomorrow's cell among the current month's selectable cells,
 * expects exactly that date at the listener, and then checks that no current-month cell before
 * today's can be selected.
 */
package cn.com.belvirio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.belvirio.activity.R;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatePickerDialog2Test {

	/**
	 * Collects every CalendarCellView depth first, in layout order, and does not look inside a
	 * cell.
	 */
	static void cells(View v, List<CalendarCellView> found) {
		if (v instanceof CalendarCellView) {
			found.add((CalendarCellView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				cells(((ViewGroup) v).getChildAt(i), found);
			}
		}
	}

	@Test
	public void aDayTappedInThePopupGoesToTheListenerAndPastDaysCannotBeTapped() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout screen = new FrameLayout(activity);
		screen.setId(R.id.parent);
		activity.setContentView(screen);
		final List<Date> picked = new ArrayList<Date>();
		// Tomorrow is used so that the tapped day is never in the past.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);

		DatePickerDialog2 popup = new DatePickerDialog2(activity, tomorrow.getTime(), 0, R.id.parent, screen,
				new CalendarPickerView.OnDateSelectedListener() {
					public void onDateSelected(Date date) {
						picked.add(date);
					}

					public void onDateUnselected(Date date) {
					}
				});
		View content = popup.calendarView;
		// Measuring and laying out at a fixed size creates the month rows and their cells. The
		// looper idle then runs any work the calendar posted.
		content.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
		content.layout(0, 0, 700, 1400);
		shadowOf(Looper.getMainLooper()).idle();

		List<CalendarCellView> cells = new ArrayList<CalendarCellView>();
		cells(content, cells);
		assertTrue(cells.size() > 0);
		// Cells are matched by the day number they show. Cells spilling over from other months
		// repeat those numbers, which is why isCurrentMonth is checked too. For example, with
		// tomorrow the 3rd, a "3" from the next month in the same grid is skipped.
		String target = String.valueOf(tomorrow.get(Calendar.DAY_OF_MONTH));
		for (CalendarCellView cell : cells) {
			if (cell.isCurrentMonth() && cell.isSelectable() && target.equals(cell.getDayOfMonthTextView().getText().toString())) {
				cell.performClick();
				// Stops after the first match so the listener receives exactly one date.
				break;
			}
		}
		// Only the day is compared, because the picked date's time of day can differ from
		// tomorrow's.
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		assertEquals(1, picked.size());
		assertEquals(day.format(tomorrow.getTime()), day.format(picked.get(0)));
		// Walks the cells in layout order up to today's cell. Every current-month cell before it
		// must be unselectable, and cells from other months are ignored.
		for (CalendarCellView cell : cells) {
			if (cell.isCurrentMonth() && cell.isToday()) {
				break;
			}
			assertEquals(false, cell.isCurrentMonth() && cell.isSelectable());
		}
	}
}
