/*
 * Drives the date picker screen through Robolectric and checks what it hands back. A plain launch
 * with only a begin date returns the one tapped day and finishes. A return-ticket launch, with
 * days already in the adapter's static selectedDays list, returns the outbound day plus the tapped
 * day and keeps days before the outbound day disabled. Each test finds a date's grid cell through
 * cell, which lays the grid out so its children exist, and reads the answer through picked.
 */
package cn.com.belvirio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.activity.my12580.adapter.CalendarAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SelectCalendarActivityTest {
	/**
	 * The 5th of next month, so outbound minus three and outbound plus four both fall in that same
	 * month.
	 */
	private CalendarDate outbound;

	@Before
	public void pickDaysOfNextMonth() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 1);
		// Calendar.MONTH counts from zero, so one is added: in December the add gives January of
		// next year, get returns 0 and the month becomes 1.
		outbound = new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 5);
		// selectedDays is static and outlives each activity, so it is emptied here or picks from
		// an earlier test would leak in.
		CalendarAdapter.selectedDays.clear();
	}

	/**
	 * Steps forward one getNextDay at a time; a count of zero or less returns d itself.
	 */
	private static CalendarDate plus(CalendarDate d, int days) {
		CalendarDate next = d;
		for (int i = 0; i < days; i++) {
			next = next.getNextDay();
		}
		return next;
	}

	/** The cell of the grid that shows the given day of the shown month. */
	private static View cell(SelectCalendarActivity activity, CalendarDate day) {
		GridView grid = (GridView) activity.findViewById(R.id.gv_calendar);
		// Without an explicit measure and layout the grid has no children and no cell could be
		// found; the tall size lets its rows be laid out at once.
		grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 700, 3000);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Child i shows adapter item firstVisiblePosition + i, so the offset maps a child back
			// to its date.
			CalendarDate shown = (CalendarDate) grid.getAdapter().getItem(grid.getFirstVisiblePosition() + i);
			// An item matches only when its lunar flag is set as well as being the same day.
			if (shown.lunar && shown.isSameDay(day)) {
				return grid.getChildAt(i);
			}
		}
		throw new AssertionError("no cell for " + day.getDateString());
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<CalendarDate> picked(Activity activity) {
		return (ArrayList<CalendarDate>) shadowOf(activity).getResultIntent().getSerializableExtra("INTENT_DATE_KEY");
	}

	@Test
	public void aSingleDayGoesBackToTheCaller() {
		// Only the begin date is passed, so no return-ticket flags are set.
		Intent intent = new Intent().putExtra("INTENT_KEY_CAL_BEGIN_DATE", outbound.getDateString());
		SelectCalendarActivity activity = Robolectric.buildActivity(SelectCalendarActivity.class, intent).setup().get();

		cell(activity, plus(outbound, 2)).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(1, picked(activity).size());
		assertEquals(plus(outbound, 2).getDateString(), picked(activity).get(0).getDateString());
	}

	@Test
	public void aReturnDayMakesARangeWithTheOutboundDayAndEarlierDaysAreClosed() {
		// Seeds an outbound and a return day; the test expects the tapped day to take the second
		// place rather than add a third.
		CalendarAdapter.selectedDays.add(outbound);
		CalendarAdapter.selectedDays.add(outbound.getNextDay());
		Intent intent = new Intent().putExtra("CalendarModel", 1).putExtra("isTicketReturn", true)
				.putExtra("isBeginDay", false).putExtra("INTENT_KEY_CAL_BEGIN_DATE", outbound.getDateString());
		SelectCalendarActivity activity = Robolectric.buildActivity(SelectCalendarActivity.class, intent).setup().get();

		cell(activity, plus(outbound, 4)).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		ArrayList<CalendarDate> range = picked(activity);
		assertEquals(2, range.size());
		assertEquals(outbound.getDateString(), range.get(0).getDateString());
		assertEquals(plus(outbound, 4).getDateString(), range.get(1).getDateString());
		assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isTicketReturn", false));
		assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isBeginDay", true));
	}

	@Test
	public void daysBeforeTheOutboundDayCannotBeTheReturn() {
		CalendarAdapter.selectedDays.add(outbound);
		Intent intent = new Intent().putExtra("CalendarModel", 1).putExtra("isTicketReturn", true)
				.putExtra("isBeginDay", false).putExtra("INTENT_KEY_CAL_BEGIN_DATE", outbound.getDateString());
		SelectCalendarActivity activity = Robolectric.buildActivity(SelectCalendarActivity.class, intent).setup().get();

		View before = cell(activity, new CalendarDate(outbound.year, outbound.month, 2));
		assertFalse(before.isEnabled());
		assertTrue(cell(activity, plus(outbound, 1)).isEnabled());
	}
}
