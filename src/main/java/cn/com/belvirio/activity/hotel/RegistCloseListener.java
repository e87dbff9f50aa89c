/*
 * Click handler that finishes the RegistHotelMenber screen, closing it with no other action in
 * this listener.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class RegistCloseListener implements View.OnClickListener {
  private final RegistHotelMenber activity;

  RegistCloseListener(RegistHotelMenber activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
