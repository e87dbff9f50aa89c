/*
 * Finishes the travel plan activity when the attached view is clicked.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class TravelPlanFinishListener implements View.OnClickListener {
	final TravelPlan activity;

	TravelPlanFinishListener(TravelPlan travePlan) {
		this.activity = travePlan;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
