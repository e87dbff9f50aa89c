package cn.com.belvirio.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens one of the screens the main screen leads to.
 */
class OpenScreenClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final Class<?> screen;

	OpenScreenClickListener(MainActivity activity, Class<?> screen) {
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, screen));
	}
}
