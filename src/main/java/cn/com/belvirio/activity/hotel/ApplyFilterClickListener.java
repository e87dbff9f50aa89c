/*
 * Applies the chosen price, star and brand filters on the hour-room list. It stores the three
 * selected indices in the HotelFilterSelectedItem preferences, which ResetFilterRunnable later
 * zeroes, turns each index into its filter item, applies the three items and closes the filter
 * popup.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import cn.com.belvirio.activity.hotel.order.pair.KeyValue;
import cn.com.belvirio.activity.hotel.order.pair.StarFilter;
import cn.com.belvirio.activity.hotel.order.pair.TextPair;

class ApplyFilterClickListener implements View.OnClickListener {
	final HotelHourRoomListActivity activity;

	ApplyFilterClickListener(HotelHourRoomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences sp = activity
				.getSharedPreferences("HotelFilterSelectedItem",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("HotelFilterSelectedPrice", activity.priceSelected);
		editor.putInt("HotelFilterSelectedStar", activity.starSelected);
		editor.putInt("HotelFilterSelectedBrand", activity.brandSelected);
		// commit writes synchronously, so the saved indices are in place before the filter is
		// applied.
		editor.commit();

		TextPair priceTmp = activity.getPriceItem(activity.priceSelected);
		StarFilter star = activity.getStarItem(activity.starSelected);
		KeyValue brand = activity.getBrandItem(activity.brandSelected);

		// 使用筛选条件
		activity.applyFilter(priceTmp, star, brand);

		// 关闭筛选页面
		activity.popupDialog.dismiss();
	}
}
