/*
 * Close handler of the hotel popup opened from a map marker: it dismisses the popup and makes the
 * bottom hour-room layout visible again.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class DismissAndShowClickListener implements View.OnClickListener {
	final MarkerClickListener listener;

	DismissAndShowClickListener(MarkerClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// 关闭酒店信息弹出框
		listener.activity.popupDialog.dismiss();
		listener.activity.bottomHourRoomLayout.setVisibility(View.VISIBLE);
	}
}
