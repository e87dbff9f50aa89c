/*
 * Validates and returns the itinerary choice made on ItineraryActicity. It saves the current tab
 * in the address preferences and requires a selection that matches that tab. It then puts the
 * selected address, itinerary and courier fee info into a result intent and finishes.
 */
package cn.com.belvirio.activity.fight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.model.CourierInfo;
import cn.com.belvirio.ui.DialogUtils;

class ConfirmItineraryClickListener implements View.OnClickListener {
	final ItineraryActicity activity;
	
	ConfirmItineraryClickListener(ItineraryActicity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The tab is saved before validation, so it persists even when a check below stops the
		// return.
		activity.addressPreferences.edit().putInt("tkLocation", activity.selectedTab).commit();
		if(activity.selectedTab == 1) {
			if(activity.selectedItinerary == null) {
				DialogUtils.showLongToast(activity, "请选择机场自打地址");
				return;
			}
		}else if(activity.selectedTab == 2){
			if(activity.selectedAddress == null) {
				//地址记录为空或没有选中地址
				DialogUtils.showLongToast(activity,"请选择快或添加递行程单地址");
				return;
			}
		}
			Intent intent = new Intent();
			intent.putExtra("INTENT_KEY_ADDRESS", activity.selectedAddress);
			intent.putExtra("INTENT_KEY_ITINERARY", activity.selectedItinerary);
			
			// With no fee info, a blank CourierInfo is created and kept on the activity, so the
			// result always carries a non-null courierInfo.
			if (activity.feeInfo == null) {
				activity.feeInfo = new CourierInfo();
				intent.putExtra("courierInfo", activity.feeInfo);
			} else {
				// An empty fee code blocks the return only when an address is selected; a choice
				// with only an itinerary still passes.
				if ("".equals(activity.feeInfo.code) && activity.selectedAddress != null) {
					DialogUtils.showLongToast(activity, "该舱位暂不支持快递行程单");
					return;
				}
				intent.putExtra("courierInfo", activity.feeInfo);
			}
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
	}
}
