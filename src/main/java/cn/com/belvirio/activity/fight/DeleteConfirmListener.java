/*
 * Shows a centered confirmation dialog on AddPassengerInfoActivity before a passenger is deleted.
 * The dialog uses the dialog_input layout with its confirm button relabelled for deletion. Confirm
 * is handled by DeleteConfirmOkClickListener and cancel by CancelDialogListener; both receive the
 * same dialog so they can close it.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

class DeleteConfirmListener implements View.OnClickListener {
	final AddPassengerInfoActivity activity;
	
	DeleteConfirmListener(AddPassengerInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Dialog dialog = new Dialog(activity, R.style.credit_dialog);
		// show() runs before the window is configured, so getWindow() returns the displayed
		// dialog's window, which then takes the sizing and layout.
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 0;
		// WRAP_CONTENT lets the dialog width follow its layout instead of the screen width.
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_input);
		
		TextView dialogTitle = (TextView) window.findViewById(R.id.cusdialog_title);
		TextView dialogContext = (TextView) window.findViewById(R.id.cusdialog_context);
		Button sureButton = (Button) window.findViewById(R.id.btn_sure);
		sureButton.setText("删除");
		Button cancelButton = (Button) window.findViewById(R.id.btn_cancel);

		dialogTitle.setText("提示");
		dialogContext.setText("是否删除？");
		sureButton.setOnClickListener(new DeleteConfirmOkClickListener(this, dialog));
		
		cancelButton.setOnClickListener(new CancelDialogListener(this, dialog));
	}
}
