/*
 * Forwards a view click to the adapter's listener with the row position fixed at construction, so
 * the handler knows which item was tapped.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.view.View;

class HolderClickListener implements View.OnClickListener {

	final BusinessCircleAdapter holder;

	private final int position;

	HolderClickListener(BusinessCircleAdapter holder, int index) {

		this.holder = holder;

		this.position = index;

	}

	@Override
	public void onClick(View v) {

		holder.listener.onClick(position, v);
	}
}
