/*
 * Cancel button of the update dialog: on click it recolors the button with color C1 and cancels
 * the dialog, and nothing is downloaded.
 */
package cn.com.belvirio.activity.common;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.R;

class UpdateCancelListener implements View.OnClickListener {
	final MainMoreActivity.UpdateCheckTask parentListener;
	private final Button cancelButton;
	private final Dialog dialog;

	UpdateCancelListener(MainMoreActivity.UpdateCheckTask parentListener, Button cancelButton, Dialog dialog) {
		this.parentListener = parentListener;
		this.cancelButton = cancelButton;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		cancelButton.setTextColor(parentListener.activity.getResources().getColor(R.color.C1));
		// The dialog is cancelled rather than dismissed, so any cancel listener set on it also
		// fires.
		dialog.cancel();
	}
}
