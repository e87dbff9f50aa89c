/*
 * Bridges the cabin grid to the flight list: the chosen cabin is first stored in the flight, so
 * the flight passed to FlightTicketAdapter's selectListener, and later redraws of that flight row,
 * use the chosen cabin's price.
 */
package cn.com.belvirio.activity.fight.adapter;

import cn.com.belvirio.activity.fight.model.CabinInfo;
import cn.com.belvirio.activity.fight.model.FlightInfo;

class CabinSelectListener2 implements CabinAdapter2.OnCabinSelectListener {
	final FlightTicketAdapter adapter;

	private final FlightInfo info;

	CabinSelectListener2(FlightTicketAdapter adapter, FlightInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	public void onCabinSelected(CabinInfo cabin) {
		info.cabin = cabin;
		if (adapter.selectListener != null) {
			adapter.selectListener.onTicketSelected(info);
		}
	}
};
