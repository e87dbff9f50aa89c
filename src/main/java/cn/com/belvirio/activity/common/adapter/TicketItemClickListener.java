/*
 * Opens MySpaceTicketItemInfo for a tapped ticket row, passing its orderNumber as "ORDERID", its
 * name as "NAME" and an empty "ORDERTOTAL". The item is read from the adapter's list by position
 * at click time, not at bind time.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.MySpaceTicketItemInfo;

class TicketItemClickListener implements View.OnClickListener {
	final TicketAdapter adapter;
	private final int position;

	TicketItemClickListener(TicketAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("ORDERID", adapter.items.get(position).orderNumber);
		intent.putExtra("ORDERTOTAL", "");
		intent.putExtra("NAME", adapter.items.get(position).name);
		intent.setClass(adapter.context, MySpaceTicketItemInfo.class);
		adapter.context.startActivity(intent);
	}
}
