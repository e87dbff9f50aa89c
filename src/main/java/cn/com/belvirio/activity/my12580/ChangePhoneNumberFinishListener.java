/*
 * Finishes the change-phone-number activity when the attached view is clicked.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class ChangePhoneNumberFinishListener implements View.OnClickListener {
  final ChangePhoneNumber activity;

  ChangePhoneNumberFinishListener(ChangePhoneNumber changePhoneNumber) {
    this.activity = changePhoneNumber;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
