/*
 * Click handler that sends the user to MenberTypeActivity. It reuses the popup's bookingIntent
 * with the break-point extra BREAK_POINT_HOTEL_BOOKING, then dismisses the popup's loading dialog.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import cn.com.belvirio.activity.my12580.MenberTypeActivity;

class MemberTypeClickListener  implements View.OnClickListener {
	final RoomTypePopup.BindMemberTask task;

	MemberTypeClickListener(RoomTypePopup.BindMemberTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		// 跳转到绑定会籍页面
		task.popup.bookingIntent.setClass(task.popup.activity,
				MenberTypeActivity.class);
		// bookingIntent is shared, so extras already set on it, such as hotelRoomType from
		// RoomTypeConfirmListener, go along with it.
		task.popup.bookingIntent.putExtra("INTENT_KEY_BREAK_POINT",
				"BREAK_POINT_HOTEL_BOOKING");
		task.popup.activity.startActivity(task.popup.bookingIntent);
		task.popup.loadingDialog.dismiss();
	}
}
