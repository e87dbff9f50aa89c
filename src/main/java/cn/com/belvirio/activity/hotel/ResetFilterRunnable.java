/*
 * Resets the hour-room list filters and searches again at the current centre point. It zeroes the
 * three indices that ApplyFilterClickListener writes to the HotelFilterSelectedItem preferences,
 * then clears the matching fields on the activity and its searchCondition, restores the sort
 * values and calls searchAt.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Context;
import android.content.SharedPreferences;

class ResetFilterRunnable implements Runnable {
	final HotelHourRoomListActivity activity;

	ResetFilterRunnable(HotelHourRoomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 重置筛选条件
		SharedPreferences sp = activity
				.getSharedPreferences("HotelFilterSelectedItem",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("HotelFilterSelectedPrice", 0);
		editor.putInt("HotelFilterSelectedStar", 0);
		editor.putInt("HotelFilterSelectedBrand", 0);
		editor.commit();
		activity.priceSelected = 0;
		activity.starSelected = 0;
		activity.brandSelected = 0;
		activity.sortSelected = 8;

		activity.searchCondition.brandCode = "";
		activity.searchCondition.priceRange = "";
		activity.searchCondition.starCodes = "";

		activity.priceRange = "";
		activity.starCodes  = "";
		activity.brandCode  = "";
		activity.sortOrder  = "3";

		// 重新查询
		activity.searchAt(activity.centerPoint);
	}
}
