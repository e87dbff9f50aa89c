/*
 * Opens RoomTypeActivity's nights picker after logging an analytics event. The clicked view is
 * made unclickable before showNightPicker is called with 0, and this listener never restores it.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class RoomTypeDatesClickListener implements View.OnClickListener {
  private final RoomTypeActivity activity;

  RoomTypeDatesClickListener(RoomTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    MobclickAgent.onEvent(activity, "hotel_details_dates");
    v.setClickable(false);

    activity.showNightPicker(v, 0);
  }
}
