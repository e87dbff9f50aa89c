/*
 * Handles the favorite action on the hotel detail screen. A logged-in user with network gets
 * FavoriteTask; without network a toast appears. A guest is sent to LoginHome with a break-point
 * tag and a HotelSearchCondition holding the stay dates, hotel name and hotel code.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.LoginHome;
import cn.com.belvirio.activity.hotel.model.HotelSearchCondition;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class RoomTypeDetailListener implements View.OnClickListener {
  private final RoomTypeActivity activity;

  RoomTypeDetailListener(RoomTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // 判断登陆状态，未登录时跳转到登录页面
    if (RoomTypeActivity.isLogin()) {
      if (NetworkUtils.isNetworkAvailable(activity)) {
        activity.new FavoriteTask().execute();
      } else {
        DialogUtils.showLongToast(activity, "请检查网络是否异常！");
      }
    } else {
      // A fresh condition is built on each guest click from the current activity fields, replacing
      // any earlier searchCondition.
      activity.searchCondition = new HotelSearchCondition();
      activity.searchCondition.checkOutDate = activity.checkOutDate;
      activity.searchCondition.checkInDate = RoomTypeActivity.checkInDate;
      activity.searchCondition.hotelName = activity.hotelName;
      activity.searchCondition.hotelCode = activity.hotelCode;

      Intent intent = new Intent(activity, LoginHome.class);
      intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL_DETAIL");
      intent.putExtra("hotelDetailInputCondition", activity.searchCondition);
      // The login result comes back under dateRequestCode (22), which resumes the favorite step.
      activity.startActivityForResult(intent, activity.dateRequestCode);
    }
  }
}
