/*
 * Handles the search screen's confirm/close button. In keyword mode (title "关键字") with a city
 * other than "附近的酒店", it switches back to the choice layout titled "筛选", relabels the button "取消"
 * and hides the keyboard. In every other case it finishes the activity.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import cn.com.belvirio.utils.NetworkUtils;

class ConfirmOrCloseListener  implements View.OnClickListener {
	final InputHotelSelectActivity activity;

	ConfirmOrCloseListener(InputHotelSelectActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.sortTitle.equals("关键字") && !"附近的酒店".equals(activity.cityName)) {
			activity.chooseLayout.setVisibility(View.VISIBLE);
			activity.searchLayout.setVisibility(View.INVISIBLE);
			// The frame is invalidated so the swapped layouts redraw.
			activity.searchFrame.invalidate();
			activity.sortTitle = "筛选";
			activity.titleBar.setTitle(activity.sortTitle);
			activity.confirmButton.setText("取消");
			activity.confirmButton.setVisibility(View.VISIBLE);
			NetworkUtils.hideKeyboard(activity);
		} else {
			activity.finish();
		}
	}
}
