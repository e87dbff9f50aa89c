/*
 * Returns to the home screen from the send-success screen, then finishes this screen.
 */
package cn.com.belvirio.activity.common;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

class SendSuccessHomeListener implements View.OnClickListener {
	final SendSuccessActivity activity;

	SendSuccessHomeListener(SendSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		// If MainActivity is already in the task, the screens above it are closed and it comes to
		// the front.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
