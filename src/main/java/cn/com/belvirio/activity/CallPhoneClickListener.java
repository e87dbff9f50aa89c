/*
 * Handles a tap in a dialog: it recolours the tapped button to C1, closes the dialog and then
 * starts a direct call to AppConstants.SERVICE_NUMBER_BACKUP.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

// 关闭对话框并拨打电话
class CallPhoneClickListener implements View.OnClickListener {
	final FragmentBaseActivity activity;
	private final Button button;
	private final Dialog dialog;
	CallPhoneClickListener(FragmentBaseActivity aMainTabWidget,
			Button aButton, Dialog aDialog) {
        activity = aMainTabWidget;
        button = aButton;
        dialog = aDialog;
    }

	@Override
	public void onClick(View v) {
		button.setTextColor(FragmentBaseActivity.currentContext.getResources()
				.getColor(R.color.C1));
		// The dialog is cancelled before the call intent is built, so it closes even when starting
		// the call fails.
		dialog.cancel();
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:"+ AppConstants.SERVICE_NUMBER_BACKUP));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
