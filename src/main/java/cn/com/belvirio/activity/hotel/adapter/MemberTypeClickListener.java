/*
 * Sends the user from the binding-check step to MenberTypeActivity by retargeting the adapter's
 * shared booking intent, tagged with the booking break-point marker. It then dismisses the
 * adapter's progress dialog.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.view.View;

import cn.com.belvirio.activity.my12580.MenberTypeActivity;

class MemberTypeClickListener implements View.OnClickListener {
	final RoomListAdapter.BindingCheckTask owner;

	MemberTypeClickListener(RoomListAdapter.BindingCheckTask adapter) {
		this.owner = adapter;
	}

	@Override
	public void onClick(View v) {
		owner.adapter.intent.setClass(owner.adapter.activity, MenberTypeActivity.class);
		owner.adapter.intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_BOOKING");
		owner.adapter.activity.startActivity(owner.adapter.intent);
		owner.adapter.progressDialog.dismiss();
	}
}
