/*
 * Finishes the hotel map activity when the attached view is clicked.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class HotelMapFinishListener implements View.OnClickListener {
  final TravePlanHotelMap activity;

  HotelMapFinishListener(TravePlanHotelMap map) {
    this.activity = map;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
