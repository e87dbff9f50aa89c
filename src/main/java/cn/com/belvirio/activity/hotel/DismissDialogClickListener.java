/*
 * Dismisses the hour-room list screen's popup dialog when clicked, without changing anything else
 * on the screen.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final HotelHourRoomListActivity activity;

	DismissDialogClickListener(HotelHourRoomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 关闭酒店信息弹出框
		activity.popupDialog.dismiss();
	}
}
