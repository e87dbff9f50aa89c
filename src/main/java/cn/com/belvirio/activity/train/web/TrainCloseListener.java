/*
 * Click handler that finishes the train query screen it was given, whatever view was clicked.
 */
package cn.com.belvirio.activity.train.web;

import android.view.View;

class TrainCloseListener implements View.OnClickListener {
	final TrainQueryMainWebActivity activity;

	TrainCloseListener(TrainQueryMainWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
