/*
 * Toggles the OfentHotelActivity list between normal and edit mode on each click. It keeps the
 * button label, the activity's listMode and the static adapter's arrow mode in step, using 1 for
 * normal and 2 for edit.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class EditToggleListener implements View.OnClickListener {

	final OfentHotelActivity activity;
	
	EditToggleListener(OfentHotelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The mode is read from editLabel itself, so any label other than 编辑 counts as edit mode
		// and switches back.
		if ("编辑".equals(activity.editLabel)) {
			activity.editLabel = "完成";
			activity.editButton.setText(activity.editLabel);
			activity.listMode = 2;
			if (OfentHotelActivity.oftenAdapter != null) {
				OfentHotelActivity.oftenAdapter.setArrowMode(2);
				OfentHotelActivity.oftenAdapter.notifyDataSetChanged();
			}
		} else {
			activity.editLabel = "编辑";
			activity.editButton.setText(activity.editLabel);
			activity.listMode = 1;
			if (OfentHotelActivity.oftenAdapter != null) {
				OfentHotelActivity.oftenAdapter.setArrowMode(1);
				OfentHotelActivity.oftenAdapter.notifyDataSetChanged();
			}
			// Leaving edit mode starts a CollectHotelTask only when collectPage is 1 and the
			// network is up.
			if (activity.collectPage.intValue() == 1) {
				if (NetworkUtils.isNetworkAvailable(activity)) {

					activity.new CollectHotelTask().execute();

				} else {
					DialogUtils.showLongToast(activity, "请检查网络是否异常！");
				}
			}
		}
		
	}
}
