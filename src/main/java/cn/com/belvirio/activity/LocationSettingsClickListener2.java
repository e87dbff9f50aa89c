/*
 * Recolours the tapped button to C1, closes the dialog and opens the location settings. It falls
 * back to the general settings screen when no activity handles the location screen.
 */
package cn.com.belvirio.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

class LocationSettingsClickListener2 implements View.OnClickListener {
	private final Button button;
	private final Dialog dialog;
	
	LocationSettingsClickListener2(Button aButton, Dialog aDialog) {
        button = aButton;
        dialog = aDialog;
    }
	@Override
	public void onClick(View v) {
		button.setTextColor(FragmentBaseActivity.currentContext.getResources()
				.getColor(R.color.C1));
		dialog.cancel();
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// The flag is needed because the intent is started from
		// FragmentBaseActivity.currentContext rather than through an Activity reference.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			FragmentBaseActivity.currentContext.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			// The same intent is reused with only its action changed, and a failure of this second
			// attempt is ignored.
			intent.setAction(Settings.ACTION_SETTINGS);
			try {
				FragmentBaseActivity.currentContext.startActivity(intent);
			} catch (Exception e) {

			}
		}
	}
}
