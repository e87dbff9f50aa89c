/*
 * Opens MySpaceTicketItemInfo for one flight order, passing its orderNumber as ORDERID. The field
 * named activity holds the TicketListAdapter, and that adapter's own activity starts the new
 * screen.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.fight.model.FlightOrder;
import cn.com.belvirio.activity.my12580.MySpaceTicketItemInfo;

class TicketOrderClickListener implements View.OnClickListener{
	final TicketListAdapter activity;
	private final FlightOrder order;

	TicketOrderClickListener(TicketListAdapter activity, FlightOrder order) {
		this.activity = activity;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("ORDERID", this.order.orderNumber);
		intent.setClass(this.activity.activity, MySpaceTicketItemInfo.class);
		this.activity.activity.startActivity(intent);
		// Finishing the current screen removes it from the back stack, so pressing back from the
		// details does not return to this list.
		this.activity.activity.finish();	
	}

}
