/*
 * Dialog button from SubmitOrderTask that dismisses the alert and chooses where to go next from
 * the pay model's district and the break point.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.fight.FlightQueryListActivity;
import cn.com.belvirio.activity.hotel.RoomTypeActivity;

class PayResultNavigateListener implements View.OnClickListener {

	final PayCenterActivity.SubmitOrderTask dialog;

	PayResultNavigateListener(PayCenterActivity.SubmitOrderTask dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.activity.alertDialog.dismiss();
		// District "ticket" returns to the flight query list when booking from the ticket break
		// point; other districts open the room type screen when the break point is
		// BREAK_POINT_HOTEL. Every other case simply finishes.
		if ("ticket".equals(dialog.activity.payModel.district)) {

			if (dialog.activity.breakPoint
					.equals("BREAK_POINT_TICKET_BOOKING")) {
				Intent i = new Intent(dialog.activity,
						FlightQueryListActivity.class);
				dialog.activity.startActivity(i);
				dialog.activity.finish();

			} else {
				dialog.activity.finish();
			}

		} else {
			if (dialog.activity.breakPoint.equals("BREAK_POINT_HOTEL")) {
				Intent i = new Intent(dialog.activity, RoomTypeActivity.class);
				dialog.activity.startActivity(i);
				dialog.activity.finish();
			} else {
				dialog.activity.finish();
			}
		}
	}

}
