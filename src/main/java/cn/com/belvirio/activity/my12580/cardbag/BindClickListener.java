/*
 * Handles a tap on an unbound card's bind label by starting the adapter's binding check for the
 * card at the position captured when the row was drawn.
 */
package cn.com.belvirio.activity.my12580.cardbag;

import android.view.View;
import android.view.View.OnClickListener;

class BindClickListener implements OnClickListener {

	final CardBagAdapter adapter;
	private final int position;

	BindClickListener(CardBagAdapter carBagAdapter, int position) {
		this.adapter = carBagAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Code and name are read from the adapter's list at click time, so the stored position
		// must still index that same list.
		adapter.new BindCardTask(adapter.cards.get(position).hotelCode,
				adapter.cards.get(position).hotelName).execute();
	}
}
