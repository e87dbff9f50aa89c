/*
 * Leaves the personal center for the main screen: it starts MainActivity and finishes the personal
 * center so it does not stay on the back stack.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

class PersonalCenterHomeListener implements View.OnClickListener {
	final PersonalCenterActivity activity;

	PersonalCenterHomeListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent homeIntent = new Intent(activity, MainActivity.class);
		activity.startActivity(homeIntent);
		activity.finish();
	}
}
