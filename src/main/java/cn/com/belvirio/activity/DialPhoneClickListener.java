package cn.com.belvirio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Closes the dialog and calls the hotline number.
 */
class DialPhoneClickListener implements View.OnClickListener {
	DialPhoneClickListener(BaseActivity activity,
			Button button, Dialog dialog) {
		this.activity = activity;
		this.button = button;
		this.dialog = dialog;
	}

	final BaseActivity activity;
	private final Button button;
	private final Dialog dialog;

	@Override
	public void onClick(View view) {
		// The button is recolored and the dialog cancelled before the call starts, even if
		// starting the call then fails.
		this.button.setTextColor(BaseActivity.context.getResources().getColor(R.color.C1));
		this.dialog.cancel();
		// ACTION_CALL dials without user confirmation and needs the CALL_PHONE permission. Any
		// exception is printed and the user is told that the call could not be started.
		try {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.CALL");
			intent.setData(Uri.parse("tel:"
					+ AppConstants.SERVICE_NUMBER_BACKUP));
			this.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this.activity, "无法拨打电话", Toast.LENGTH_SHORT).show();
		}
	}
}
