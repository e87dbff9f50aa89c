/*
 * Click listener with an empty body; setting it makes a view clickable without triggering any
 * action.
 */
package cn.com.belvirio.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final MainActivity activity;

	EmptyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
