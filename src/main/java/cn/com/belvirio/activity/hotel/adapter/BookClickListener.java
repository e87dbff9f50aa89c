/*
 * Handles a tap on a room's book button. It stops with a toast when there is no network, when the
 * room is sold out, or when the adapter's booking rule check returns a message. Otherwise it fills
 * the adapter's shared intent for HotelBooking and starts the adapter's PriceCheckTask. The intent
 * and the chosen room type stay on the owning RoomListAdapter, so the listeners that run after the
 * price check can add to or redirect that same intent.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.HotelBooking;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class BookClickListener implements View.OnClickListener {
	private final HotelRoomType roomType;
	private final boolean assure;
	final RoomListAdapter owner;

	BookClickListener(RoomListAdapter owner, HotelRoomType roomType, boolean assure) {
		this.owner = owner;
		this.roomType = roomType;
		this.assure = assure;
	}

	@Override
	public void onClick(final View v) {
		if (!NetworkUtils.isNetworkAvailable(owner.activity)) {
			DialogUtils.showToastRes(owner.activity, R.string.network_info);
			return;
		}
		if ("1".equals(roomType.soldOut)) {
			DialogUtils.showToastRes(owner.activity, R.string.hotel_is_full);
			return;
		}
		// Runs before the rule check and before checkInDate and checkOutDate are read below, so
		// both see the freshly loaded query condition.
		owner.loadQueryCondition();
		String errorMsg = owner.checkBookingRule(roomType);
		if (!TextUtils.isEmpty(errorMsg)) {
			DialogUtils.showLongToast(owner.activity, errorMsg);
			return;
		}
		owner.roomType = roomType;
		owner.intent = new Intent();
		owner.intent.setClass(owner.activity, HotelBooking.class);
		String hotelName = ((TextView) owner.activity.findViewById(R.id.tv_hotel_name)).getText().toString();
		owner.intent.putExtra("hotelid", roomType.hotelId);
		// The city comes from inputCondition when it is set, and otherwise from nearbyCondition.
		if (owner.inputCondition != null) {
			owner.intent.putExtra("cityid", owner.inputCondition.cityId);
		}else{
			owner.intent.putExtra("cityid", owner.nearbyCondition.cityId);
		}
		owner.intent.putExtra("hotelName", hotelName);
		owner.intent.putExtra("hotelAddress", owner.hotelDetail.address);
		owner.intent.putExtra("starLev", owner.hotelDetail.starLevel);
		owner.intent.putExtra("innerDate", owner.checkInDate);
		owner.intent.putExtra("leaveDate", owner.checkOutDate);
		// The assure extras are added only for assure rooms; for other rooms the booking screen
		// receives no isAssure key at all.
		if (assure) {
			owner.intent.putExtra("isAssure", assure);
			owner.intent.putExtra("isCardAssure", owner.checked);
			owner.intent.putExtra("assureWeek", owner.availableDays);
		}
		owner.intent.putExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION", owner.hotelDetail);
		owner.intent.putExtra("hotelRoomType", roomType);
		owner.intent.putExtra("especiallyMark", owner.hotelDetail.especiallyMark);
		owner.new PriceCheckTask(roomType).execute(owner.city, roomType.hotelId, owner.checkInDate, owner.checkOutDate, roomType.roomTypeId, roomType.roomChnName);
	}
}
