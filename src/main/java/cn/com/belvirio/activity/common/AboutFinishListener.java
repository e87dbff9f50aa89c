/*
 * Closes the owning about screen whenever the view this listener is attached to is clicked.
 */
package cn.com.belvirio.activity.common;

import android.view.View;

class AboutFinishListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutFinishListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
