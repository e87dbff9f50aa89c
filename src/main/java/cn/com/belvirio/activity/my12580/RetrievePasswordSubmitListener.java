package cn.com.belvirio.activity.my12580;

import android.view.View;

/**
 * Each click starts a new ResetPasswordTask; no network check is made here.
 */
class RetrievePasswordSubmitListener implements View.OnClickListener {
  final RetrievePasswordSendActivity activity;

  RetrievePasswordSubmitListener(RetrievePasswordSendActivity retrievePasswordSendActivity) {
    this.activity = retrievePasswordSendActivity;
  }

  @Override
  public void onClick(View v) {
    activity.new ResetPasswordTask().execute(new Void[0]);
  }
}
