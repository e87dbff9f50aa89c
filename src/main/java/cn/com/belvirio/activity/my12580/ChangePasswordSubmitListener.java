/*
 * Handles the change-password submit. It reads the three password fields, lets the activity
 * validate them, and starts ChangePasswordTask only when validation passes and a network is
 * available.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class ChangePasswordSubmitListener implements View.OnClickListener {
  final ChangePassword activity;

  ChangePasswordSubmitListener(ChangePassword changePassword) {
    this.activity = changePassword;
  }

  @Override
  public void onClick(View v) {
    // Values are trimmed and stored in the activity fields before validation, so surrounding
    // spaces never count as part of a password.
    activity.oldPassword = activity.oldPasswordInput.getText().toString()
      .trim();
    activity.newPassword = activity.newPasswordInput.getText()
      .toString().trim();
    activity.confirmedPassword = activity.confirmPasswordInput
      .getText().toString().trim();

    // The else belongs to the network check, so a failed validation gets no toast from this
    // method.
    if (activity.validatePasswords(activity.oldPassword, activity.newPassword,
      activity.confirmedPassword))
      if (NetworkUtils.isNetworkAvailable(activity))
        activity.new ChangePasswordTask().execute(new Void[0]);
      else
        DialogUtils.showLongToast(activity, activity.getResources().getString(
          R.string.network_info));
  }
}
