/*
 * Closes a dialog from one of its buttons: the button's text turns C1 and the dialog is cancelled,
 * which also runs any cancel listener the dialog has.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

class DismissDialogClickListener implements View.OnClickListener {
	final FragmentBaseActivity activity;
	private final Button button;
	private final Dialog dialog;
	
	DismissDialogClickListener(FragmentBaseActivity aMainTabWidget,
			Button aButton, Dialog aDialog) {
        activity = aMainTabWidget;
        button = aButton;
        dialog = aDialog;
    }
	@Override
	public void onClick(View v) {
		button.setTextColor(FragmentBaseActivity.currentContext.getResources()
				.getColor(R.color.C1));
		dialog.cancel();
	}
	
}
