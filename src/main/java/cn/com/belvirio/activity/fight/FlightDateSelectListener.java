/*
 * Reacts to a date picked in the flight list's calendar dialog. It hides the dialog, writes the
 * date into the outbound query and updates the previous-day and next-day buttons. It also drops
 * the cached sorted lists and starts a new FlightSearchTask when the date differs from
 * originalDate.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.utils.NetworkUtils;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

class FlightDateSelectListener implements CalendarPickerView.OnDateSelectedListener {
	final FlightQueryListActivity activity;
	
	FlightDateSelectListener(FlightQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(Date date) {
		activity.dateDialog.hideSlideMenu(7);
		// getYear() counts from 1900 and getMonth() from zero, which is why the offsets +1900 and
		// +1 are added.
		activity.queryCondition.outbound.date = (new CalendarDate(date.getYear() + 1900, date.getMonth() + 1, date.getDate())).getDateString();
		// Any date other than today restores the previous-day button style; picking today leaves
		// the button as it was.
		if(NetworkUtils.compareWithToday(activity.queryCondition.outbound.date) != 0)
			activity.btnPre.setBackgroundResource(R.drawable.common_blue_btn_selector);
		activity.initTitleBar();
		// The cached sorted and filtered lists are cleared so that none from the old date remain.
		activity.sortedFlights = null;
		activity.takeFlights = null;
		activity.onTimeFlights = null;
		activity.moneySorted = null;
		// When the date equals getDateAfter("179"), the next-day button is greyed and made
		// unclickable; for any other date it is restored.
		if(NetworkUtils.compareDates(NetworkUtils.getDateAfter("179"), activity.queryCondition.outbound.date) == 0){
			activity.btnNext.setBackgroundColor(activity.getResources().getColor(R.color.B9));
			activity.btnNext.setClickable(false);
		}else{
			activity.btnNext.setBackgroundResource(R.drawable.common_blue_btn_selector);
			activity.btnNext.setClickable(true);
		}
		// A search runs only when the picked date differs from originalDate.
		if(!activity.originalDate.equals(activity.queryCondition.outbound.date)) {
			activity.queryTask = activity.new FlightSearchTask();
			activity.queryTask.execute();
		}
	}
	
	@Override
	public void onDateUnselected(Date date) {
		
	}
}
