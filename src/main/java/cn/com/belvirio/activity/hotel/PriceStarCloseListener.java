/*
 * Finishes PriceAndStarSelectActivity without saving the selection or setting a result in this
 * listener, unlike PriceStarConfirmListener.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class PriceStarCloseListener implements View.OnClickListener {
  private final PriceAndStarSelectActivity activity;

  PriceStarCloseListener(PriceAndStarSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
