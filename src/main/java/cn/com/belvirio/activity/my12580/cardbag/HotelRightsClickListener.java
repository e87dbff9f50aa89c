/*
 * Opens the hotel rights page for a bound card when its row is tapped, using the adapter's context
 * and the card at the position captured when the row was drawn.
 */
package cn.com.belvirio.activity.my12580.cardbag;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.belvirio.activity.hotel.HotelRightsAndInterests;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;

class HotelRightsClickListener implements OnClickListener {

	final CardBagAdapter adapter;
	private final int position;

	HotelRightsClickListener(CardBagAdapter carBagAdapter, int position) {
		this.adapter = carBagAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 跳转到酒店权益
		Intent hotelRights = new Intent(adapter.context,
				HotelRightsAndInterests.class);
		// The hotel code and name travel as brandId and brandName of a HotelRoomType extra, in the
		// same form the bind flow uses. They are read from the adapter's list at click time, so
		// the position must still be valid.
		HotelRoomType info = new HotelRoomType();
		info.brandId = adapter.cards.get(position).hotelCode;
		info.brandName = adapter.cards.get(position).hotelName;
		hotelRights.putExtra("hotelRoomType", info);
		adapter.context.startActivity(hotelRights);
	}
}
