/*
 * Moves from the hour-room animation screen to the hotel list, passing the animation activity's
 * inputCondition on as the InputSubQueryCondition extra.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;

class LaunchRoomListRunnable implements Runnable {
	final AnimationTimerTask owner;

	LaunchRoomListRunnable(AnimationTimerTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 启动酒店列表
		Intent intent2RoomList = new Intent(owner.activity,
				HotelHourRoomListActivity.class);
		intent2RoomList.putExtra("InputSubQueryCondition",
				owner.activity.inputCondition);
		owner.activity.startActivity(intent2RoomList);
		// Finishing removes the animation screen, so Back from the list does not return to it.
		owner.activity.finish();
	}
}
