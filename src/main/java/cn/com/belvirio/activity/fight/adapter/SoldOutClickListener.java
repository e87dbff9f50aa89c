/*
 * Shows a long toast, using the flight adapter's context, saying the cabins are sold out and
 * another flight should be chosen.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.view.View;

import cn.com.belvirio.ui.DialogUtils;

class SoldOutClickListener implements View.OnClickListener {
	final FlightTicketAdapter adapter;

	SoldOutClickListener(FlightTicketAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		DialogUtils.showLongToast(adapter.context, "舱位已售空，请选择其他航班");
	}

}
