/*
 * Finishes the itinerary screen without setting a result, so the caller sees a cancelled outcome.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class CloseItineraryClickListener implements View.OnClickListener {
	final ItineraryActicity activity;
	
	CloseItineraryClickListener(ItineraryActicity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
