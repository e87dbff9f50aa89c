/*
 * Row-click handler for the room list in RoomTypePopup. Each click first reloads the search
 * condition. It then either books the clicked room type, or resets the stay so that check-in is
 * today and refreshes the room screen.
 */
package cn.com.belvirio.activity.hotel;

import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.utils.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class DateSelectItemListener implements CustomListView.OnRowClickListener {
	final RoomTypePopup dialog;

	DateSelectItemListener(RoomTypePopup pop) {
		dialog = pop;
	}

	@Override
	public void onRowClick(int rowNum) {
		dialog.loadSearchCondition();
		// When compareWithToday returns -1, the popup closes and check-in becomes today instead of
		// booking.
		if (NetworkUtils.compareWithToday(dialog.checkInDate) == -1) {
			dialog.dismiss();

			// The pattern yyyy-MM-dd is used both to show today's date and to store it.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			try {
				sdf.parse(dialog.checkInDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			TextView checkInTextView = (TextView) dialog.activity.stayLayout
					.findViewById(R.id.tv_hotel_in_time);
			// Today's date goes into the check-in label and into the static
			// RoomTypeActivity.checkInDate, so every reader of that static sees the new value.
			checkInTextView.setText(sdf.format(new Date()));
			RoomTypeActivity.checkInDate = sdf.format(new Date());
			// Check-out is computed by addDaysToDate from the night count passed as text; for
			// example, nightCount 2 is passed as "2".
			dialog.activity.checkOutDate = RoomTypeActivity
					.addDaysToDate(new StringBuilder(String
							.valueOf(dialog.activity.nightCount)).toString());

			// 重置查询条件
			dialog.activity.inputCondition.checkInDate = RoomTypeActivity.checkInDate;
			dialog.activity.inputCondition.checkOutDate = dialog.activity.checkOutDate;

			// The new dates are also saved to preferences as innerDate and leaveDate with
			// innerFlag true; commit writes synchronously.
			RoomTypeActivity.preferences.edit()
					.putString("innerDate", RoomTypeActivity.checkInDate)
					.putString("leaveDate", dialog.activity.checkOutDate)
					.putBoolean("innerFlag", true).commit();
			// The layout is refreshed last, after the condition and the preferences already hold
			// the new dates.
			dialog.activity.refreshLayout();
		} else {
			// rowNum indexes roomTypes directly.
			dialog.bookRoom(dialog.roomTypes.get(rowNum));
		}
	}
}
