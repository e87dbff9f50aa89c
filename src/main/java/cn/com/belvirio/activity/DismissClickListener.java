/*
 * Closes a dialog on click after resetting its button's text color to C1, which is read through
 * the static FragmentBaseActivity.currentContext.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

class DismissClickListener implements View.OnClickListener {
	private final Button button;
	private final Dialog dialog;

	DismissClickListener(Button button, Dialog dialog) {
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.button.setTextColor(FragmentBaseActivity.currentContext.getResources().getColor(
				R.color.C1));
		// cancel() also fires any OnCancelListener the dialog has.
		this.dialog.cancel();
	}
}
