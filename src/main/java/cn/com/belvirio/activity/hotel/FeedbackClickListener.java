/*
 * Opens the feedback menu for a hotel chosen on the map. Each click logs a hour_room_feedback
 * analytics event; with no network only a toast appears, otherwise a centred list dialog is built
 * whose first four buttons each report one kind of error and whose fifth cancels. Every button
 * listener receives both this listener and the dialog, so it can reach the activity and close the
 * dialog itself.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

class FeedbackClickListener implements View.OnClickListener {
	final MarkerClickListener listener;

	FeedbackClickListener(MarkerClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(listener.activity, "hour_room_feedback");
		if (!NetworkUtils.isNetworkAvailable(listener.activity)) {
			DialogUtils.showToastRes(listener.activity,
					R.string.network_info);
		} else {
			/**
			 * 准备对话框内容
			 */
			final Dialog dialog = new Dialog(listener.activity,
					R.style.credit_dialog);
			dialog.show();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// Zero offsets with centre gravity and wrap-content width keep the dialog centred and
			// only as wide as its content.
			lp.x = 0;
			lp.y = 0;
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.CENTER);
			window.setContentView(R.layout.dialog_list);
			TextView mTitle = (TextView) window
					.findViewById(R.id.cusdialog_title);
			TextView mSay   = (TextView) window
					.findViewById(R.id.cusdialog_context);
			Button btn0 = (Button) window.findViewById(R.id.btn_one);
			Button btn1 = (Button) window.findViewById(R.id.btn_two);
			Button btn2 = (Button) window.findViewById(R.id.btn_three);
			Button btn3 = (Button) window.findViewById(R.id.btn_four);
			Button btn4 = (Button) window.findViewById(R.id.btn_five);
			btn0.setText("地图位置有错误");
			btn1.setText("酒店基本信息有错误");
			btn2.setText("酒店已停业");
			btn3.setText("酒店正在装修");
			btn4.setText("取消");
			// The order of these bindings fixes which report each row sends: map location, hotel
			// info, closed, renovation, then cancel.
			btn0.setOnClickListener(new LocationErrorClickListener(this, dialog));
			btn1.setOnClickListener(new HotelInfoErrorClickListener(this, dialog));
			btn2.setOnClickListener(new HotelClosedClickListener(this, dialog));
			btn3.setOnClickListener(new HotelRenovationClickListener(this, dialog));
			btn4.setOnClickListener(new CancelDialogClickListener2(this, dialog));
		}
	}
}
