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
	DialPhoneClickListener(BaseActivity paramBaseActivity,
			Button paramButton, Dialog paramDialog) {
		this.activity = paramBaseActivity;
		this.button = paramButton;
		this.dialog = paramDialog;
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
			Intent localIntent = new Intent();
			localIntent.setAction("android.intent.action.CALL");
			localIntent.setData(Uri.parse("tel:"
					+ AppConstants.SERVICE_NUMBER_BACKUP));
			this.activity.startActivity(localIntent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this.activity, "无法拨打电话", Toast.LENGTH_SHORT).show();
		}
	}
}
