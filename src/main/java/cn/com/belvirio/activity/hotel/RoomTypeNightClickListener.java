/*
 * Applies a choice from RoomTypeActivity's night picker, where position 0 means one night. The
 * picker is closed first. An unchanged count ends there; otherwise the label, check-out date,
 * inputCondition, saved preferences and layout are all updated.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import cn.com.belvirio.activity.hotel.adapter.DaysViewAdapter;

class RoomTypeNightClickListener implements DaysViewAdapter.OnDaysItemClickListener {
  private final RoomTypeActivity activity;

  RoomTypeNightClickListener(RoomTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(int position, View view) {
    // 点击天数后更新选中项
    activity.nightPicker.hideSlideMenu(position);
    // 如果所选的天数没有改变，则直接返回
    // 如果所选的天数改变了，则保存修改后的天数
    if (activity.nightCount == position + 1) {
      return;
    } else {
      // 获取选择框中所选的天数
      activity.nightCount = position + 1;
      // 显示在页面上
      activity.stayNightsText.setText("住" + activity.nightCount + "晚");
      // Nights are position + 1. For example, position 2 sets nightCount to 3 and passes "3" to
      // addDaysToDate.
      activity.checkOutDate = RoomTypeActivity.addDaysToDate((position + 1) + "");

      activity.inputCondition.checkInDate = RoomTypeActivity.checkInDate;
      activity.inputCondition.checkOutDate = activity.checkOutDate;

      // 写入用户的偏好设置
      RoomTypeActivity.preferences
          .edit()
          .putString("innerDate", RoomTypeActivity.checkInDate)
          .putString("leaveDate", activity.checkOutDate)
          .putBoolean("innerFlag", true)
          .commit();

      activity.refreshLayout();
    }
  }
}
