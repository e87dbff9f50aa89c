/*
 * Confirm handler of the booking-check dialog. It cancels the dialog and puts the chosen room type
 * on the popup's shared bookingIntent. With no session, it sends that intent to LoginHome marked
 * with the hotel-booking break point. With a session, it starts a MemberCheckTask for the room's
 * memberCardCompCode.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.my12580.LoginHome;

class RoomTypeConfirmListener  implements View.OnClickListener {
	final RoomTypePopup.BookingCheckTask task;
	private final Dialog dialog;
	private final HotelRoomType roomType;

	RoomTypeConfirmListener(RoomTypePopup.BookingCheckTask task, Dialog dialog, HotelRoomType roomType) {
		this.task = task;
		this.dialog = dialog;
		this.roomType = roomType;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		// The room type is added before the branch, so bookingIntent carries it in both cases.
		task.popup.bookingIntent.putExtra("hotelRoomType", roomType);
		if (BaseActivity.session == null) {
			task.popup.bookingIntent.setClass(task.popup.activity,
					LoginHome.class);
			task.popup.bookingIntent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_HOTEL_BOOKING");
			task.popup.activity.startActivity(task.popup.bookingIntent);
		} else
		{
			// The task is an inner class of the popup, so it is created through the popup
			// instance.
			task.popup.new MemberCheckTask(task.room.memberCardCompCode).execute();
		}
	}
}
