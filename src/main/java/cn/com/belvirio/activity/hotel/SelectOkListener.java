/*
 * OK-button handler that sets RESULT_OK with no data intent and finishes the activity, so the
 * caller receives a null Intent.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Activity;
import android.view.View;

class SelectOkListener  implements View.OnClickListener {
	final InputHotelSelectActivity activity;

	SelectOkListener(InputHotelSelectActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
