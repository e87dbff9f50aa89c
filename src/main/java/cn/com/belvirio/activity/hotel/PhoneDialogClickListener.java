/*
 * Phone-booking button handler for IntruductionActivity. Each click logs a "telephone-count" event
 * and builds a new centered dialog that shows the hotel_tel_tip text. It then wires the dialog's
 * two buttons: touch listeners swap the text color on press and release, and click listeners
 * either call the service number or cancel. The four helper listeners reach resources through this
 * object's activity field.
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

import com.umeng.analytics.MobclickAgent;

class PhoneDialogClickListener implements View.OnClickListener {
	final IntruductionActivity activity;

	PhoneDialogClickListener(IntruductionActivity activity) {
		this.activity = activity;
	}

	// 电话的预定提示对话框
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "telephone-count");
		final Dialog dialog = new Dialog(activity, R.style.credit_dialog);
		// The dialog is shown first; its window is then sized, centered and given its content
		// view.
		dialog.show();

		Window window = dialog.getWindow();
		WindowManager.LayoutParams Params = window.getAttributes();
		Params.x = 0;
		Params.y = 0;
		// With both offsets at zero, wrap-content width and CENTER gravity, the dialog sits in the
		// middle of the screen.
		Params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(Params);
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_input);

		TextView title = (TextView) window.findViewById(R.id.cusdialog_title);
		TextView content = (TextView) window.findViewById(R.id.cusdialog_context);

		final Button ensure = (Button) window.findViewById(R.id.btn_sure);
		// The layout's confirm label is replaced with "确定"; the cancel button keeps its text from
		// the layout.
		ensure.setText("确定");
		final Button cancel = (Button) window.findViewById(R.id.btn_cancel);

		title.setText("提示");
		content.setText(activity.getResources()
				.getString(R.string.hotel_tel_tip));

		ensure.setOnTouchListener(new ButtonTouchColorListener(this, ensure));

		ensure.setOnClickListener(new CallClickListener(this, ensure, dialog));

		cancel.setOnTouchListener(new CancelTouchColorListener(this, cancel));

		cancel.setOnClickListener(new CancelClickListener(this, cancel, dialog));
	}
}
