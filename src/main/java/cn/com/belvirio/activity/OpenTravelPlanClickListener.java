/*
 * Opens the TravelPlan screen on click, using an explicit intent from the main activity that
 * carries no extras.
 */
package cn.com.belvirio.activity;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.TravelPlan;

class OpenTravelPlanClickListener implements View.OnClickListener {
	final MainActivity activity;

	OpenTravelPlanClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, TravelPlan.class);
		this.activity.startActivity(intent);
	}
}
