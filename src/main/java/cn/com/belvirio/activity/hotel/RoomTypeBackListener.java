/*
 * Back handler for RoomTypeActivity. When requestType is 4, it first reopens OfentHotelActivity
 * with the current inputCondition under oftenInputCondition. It always finishes the room-type
 * screen.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

class RoomTypeBackListener implements View.OnClickListener {
  private final RoomTypeActivity activity;

  RoomTypeBackListener(RoomTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.requestType == 4) {
      Intent intent = new Intent(activity, OfentHotelActivity.class);
      intent.putExtra("oftenInputCondition", activity.inputCondition);
      activity.startActivity(intent);
    }
    // 结束当前界面
    activity.finish();
  }
}
