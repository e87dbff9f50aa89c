/*
 * Handles a click on a flight row header: it repeats the seat check from FlightTicketAdapter and
 * either shows the sold-out toast or, when a listener is set, passes the flight with whatever
 * cabin it currently holds to the adapter's selectListener.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.view.View;

import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.ui.DialogUtils;

class TicketClickListener implements View.OnClickListener {
	final FlightTicketAdapter adapter;

	private final FlightInfo info;

	TicketClickListener(FlightTicketAdapter adapter, FlightInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	public void onClick(View v) {
		boolean flag = false;

		// Seat counts of null, "0" or "" all mean sold out; one cabin with any other count makes
		// the flight selectable.
		for (CabinInfo i : info.cabins) {
			if (i.seatCount != null && !("0".equals(i.seatCount)) && !("".equals(i.seatCount))) {
				flag = true;
			}
		}
		if (!flag) {
			DialogUtils.showLongToast(adapter.context, "舱位已售空，请选择其他航班");
		} else {
			if (adapter.selectListener != null) {
				adapter.selectListener.onTicketSelected(info);
			}
		}
	}
}
