/*
 * Switches OfentHotelActivity to its permanent tab, the reverse of OfentHotelCollectListener. The
 * two tab backgrounds swap to the opposite on/off pair, the right title-bar tab is always hidden,
 * and the permanent layout replaces the collect layout. No data is requested.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import cn.com.belvirio.activity.R;

class OfentHotelUncollectListener implements View.OnClickListener {
  private final OfentHotelActivity activity;

  OfentHotelUncollectListener(OfentHotelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.tabLeftButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.collect_btn));
    activity.tabRightButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.permanent_btn_on));
    activity.titleBar.hideRightOftenTab();
    activity.permanentLayout.setVisibility(View.VISIBLE);
    activity.collectLayout.setVisibility(View.GONE);
  }
}
