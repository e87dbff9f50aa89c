/*
 * Handles the confirm button of the price-check dialog. It closes the dialog and puts the room
 * type into the adapter's shared booking intent. A user without a session is then sent to
 * LoginHome with a booking break-point marker, and a signed-in user gets MemberCheckTask.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.view.View;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.my12580.LoginHome;

class BookConfirmClickListener implements View.OnClickListener {
	final RoomListAdapter.PriceCheckTask owner;
	private final Dialog dialog;
	private final HotelRoomType roomType;

	BookConfirmClickListener(RoomListAdapter.PriceCheckTask adapter, Dialog dialog, HotelRoomType roomType) {
		this.owner = adapter;
		this.dialog = dialog;
		this.roomType = roomType;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		
		owner.adapter.intent.putExtra("hotelRoomType", roomType);
		
		if (BaseActivity.session == null) {
			// Retargets the same intent, so every booking extra set earlier travels to the login
			// screen.
			owner.adapter.intent.setClass(owner.adapter.activity, LoginHome.class);
			owner.adapter.intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
			owner.adapter.activity.startActivity(owner.adapter.intent);
		} else {

			owner.adapter.new MemberCheckTask(owner.room.memberPriceFlag).execute();
		}
		
	}
}
