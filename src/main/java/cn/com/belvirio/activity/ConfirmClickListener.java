/*
 * On a tap, recolours the dialog's button, closes the dialog, marks every stored notice read
 * through the activity's repository, then reloads the list.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

/**
 * Removes every notice from the list.
 */
class ConfirmClickListener implements View.OnClickListener {
	final NoticeColumnActivity activity;
	private final Button button;
	private final Dialog dialog;

	ConfirmClickListener(NoticeColumnActivity activity, Button button, Dialog dialog) {
		this.activity = activity;
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		button.setTextColor(activity.getResources().getColor(R.color.C1));
		dialog.dismiss();
		// This must run before loadNotices, so the reload already sees every notice as read.
		activity.noticeRepository.markAllRead();
		activity.loadNotices();
	}
}
