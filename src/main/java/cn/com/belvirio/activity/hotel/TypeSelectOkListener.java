/*
 * OK-button handler that finishes HotelTypeSelectActivity with RESULT_OK and no data intent, so
 * the caller receives a null Intent.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.view.View;

class TypeSelectOkListener implements View.OnClickListener {
	final HotelTypeSelectActivity activity;

	TypeSelectOkListener(HotelTypeSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
