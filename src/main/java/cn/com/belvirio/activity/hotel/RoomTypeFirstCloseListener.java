/*
 * Click handler that finishes RoomTypeFirstActivity, closing that screen with no other action in
 * this listener.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class RoomTypeFirstCloseListener implements View.OnClickListener {
  private final RoomTypeFirstActivity activity;

  RoomTypeFirstCloseListener(RoomTypeFirstActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // 结束当前界面
    activity.finish();
  }
}
