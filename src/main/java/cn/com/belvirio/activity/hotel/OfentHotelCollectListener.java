/*
 * Switches OfentHotelActivity to its collected-hotels tab. It logs an analytics event, swaps the
 * two tab backgrounds, shows the collect layout and hides the permanent one. The title bar's right
 * tab is shown only while the shared static oftenAdapter exists.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

class OfentHotelCollectListener implements View.OnClickListener {
  private final OfentHotelActivity activity;

  OfentHotelCollectListener(OfentHotelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    MobclickAgent.onEvent(activity, "hotel_often_page_collect");
    activity.tabLeftButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.collect_btn_on));
    activity.tabRightButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.permanent_btn));
    activity.collectLayout.setVisibility(View.VISIBLE);
    activity.permanentLayout.setVisibility(View.GONE);

    if (OfentHotelActivity.oftenAdapter != null) {
      activity.titleBar.showRightOftenTab();
    } else {
      activity.titleBar.hideRightOftenTab();
    }

    // A request is made only when collectPage is 1 and status is "1". It then runs
    // CollectHotelTask if the network is up, or shows a network toast otherwise. Any other
    // combination only switches the tab.
    if (1 == activity.collectPage) {

      if ("1".equals(activity.status)) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
          activity.new CollectHotelTask().execute();
        } else {
          DialogUtils.showLongToast(activity, "请检查网络是否异常！");
        }
      }
    }
  }
}
