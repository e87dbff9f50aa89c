/*
 * Handles a tap on a room row in RoomTypeActivity. If the shown check-in date lies before today,
 * the tap only resets check-in to today, saves the dates and refreshes the layout, and no popup
 * opens. Otherwise the row's rate plans are sorted with PriceComparator and shown in a
 * RoomTypePopup centred on roomtype_root.
 */
package cn.com.belvirio.activity.hotel;

import android.view.Gravity;
import android.view.View;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.hotel.model.NewRoomType;
import cn.com.belvirio.ui.CustomListView;
import cn.com.belvirio.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class RoomTypeDateListener implements CustomListView.OnRowClickListener {
  private final RoomTypeActivity activity;

  RoomTypeDateListener(RoomTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRowClick(final int position) {
    // 设置日期显示格式
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    // 入住日期已过期时重置为今天
    if (NetworkUtils.compareWithToday(activity.checkInTimeText.getText().toString()) == -1) {
      // compareWithToday returning -1 marks a past date; any other result goes to the popup
      // branch.
      activity.checkInTimeText.setText(df.format(new Date()));
      RoomTypeActivity.checkInDate = df.format(new Date());
      // This follows the same order as RoomTypeCalendarListener: check-out is derived from
      // nightCount, then inputCondition, the preferences and the layout are updated.
      activity.checkOutDate = RoomTypeActivity.addDaysToDate(activity.nightCount + "");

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
    } else {
      // The sort works in place on the same list object, so the ratePlans held in roomTypeList are
      // reordered too; position must be a valid index into roomTypeList.
      List<HotelRoomType> moreRooms = activity.roomTypeList.get(position).ratePlans;
      Collections.sort(moreRooms, new NewRoomType.PriceComparator());

      // A new popup is built on every tap and stored in roomTypePopup, replacing the earlier
      // reference.
      activity.roomTypePopup = new RoomTypePopup(
        activity,
        moreRooms,
        activity.hotelCondition,
        activity.roomTypeList.get(position).roomChnName,
        activity.hotelId);

      activity.roomTypePopup.showAtLocation((View) activity.findViewById(R.id.roomtype_root), Gravity.CENTER, 0, 0);
    }
  }
}
