/*
 * Reacts to a check-in date picked in RoomTypeActivity's calendar, formatted as yyyy-MM-dd. A date
 * equal to the static checkInDate changes nothing beyond closing the picker. A new date updates
 * the label, recomputes check-out from nightCount, copies both into inputCondition, saves them to
 * preferences and refreshes the layout. Unselecting a date does nothing.
 */
package cn.com.belvirio.activity.hotel;

import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class RoomTypeCalendarListener implements CalendarPickerView.OnDateSelectedListener {
  private final RoomTypeActivity activity;

  RoomTypeCalendarListener(RoomTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDateUnselected(Date date) {
  }

  @Override
  public void onDateSelected(Date date) {
    String value = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE).format(date);

    // The picker is closed before the comparison, so picking the current date again only dismisses
    // it.
    activity.checkInPicker.hideSlideMenu(7);

    // 判断是否选择了新的入住日期
    if (!value.equals(RoomTypeActivity.checkInDate)) {
      // 设置入住日期
      activity.checkInTimeText.setText(value);

      // 本地保存使用
      RoomTypeActivity.checkInDate = value;

      // 设置新的离开日期
      activity.checkOutDate = RoomTypeActivity.addDaysToDate(activity.nightCount + "");

      // checkInDate is static, so the new date is seen by every RoomTypeActivity instance and by
      // any code that reads it.
      activity.inputCondition.checkInDate = RoomTypeActivity.checkInDate;
      activity.inputCondition.checkOutDate = activity.checkOutDate;

      // 写入用户的偏好设置
      RoomTypeActivity.preferences.edit().putString("innerDate", RoomTypeActivity.checkInDate)
          .putString("leaveDate", activity.checkOutDate).putBoolean("innerFlag", true).commit();

      // The refresh runs only after inputCondition and the preferences hold the new dates.
      activity.refreshLayout();
    }
  }
}
