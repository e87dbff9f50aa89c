/*
 * Validates the new phone number typed on ChangePhoneNumber and, if it passes, posts a runnable
 * that starts SendCodeTask. Each failed check shows a toast and stops.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.widget.Toast;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.ValidateUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ChangePhoneNumberValidateListener implements View.OnClickListener
{
  final ChangePhoneNumber activity;

  ChangePhoneNumberValidateListener(ChangePhoneNumber changePhoneNumber)
  {
    this.activity = changePhoneNumber;
  }

  /**
   * Checks in order: empty input, ValidateUtils.isValidMobile, then a stricter pattern. Only a
   * number that passes all three, with a network available, sends a code.
   */
  @Override
  public void onClick(View v) {
    // The trimmed number is kept on the activity because the confirm dialog later forwards it to
    // ChangePhoneNumberOk.
    activity.newPhoneNumber = 
      activity.newPhoneInput.getText().toString().trim();
    if (activity.newPhoneNumber.length() == 0)
    {
      DialogUtils.showLongToast(activity, "请输入电话号码！");
    }
    else if (!ValidateUtils
      .isValidMobile(activity.newPhoneNumber))
      DialogUtils.showLongToast(activity, 
        "请输入正确的11位手机号码！");
    else if (ValidateUtils
      .isValidMobile(activity.newPhoneNumber)) {
      // The pattern allows an optional leading 0, then a prefix from the listed 13, 14, 15 or 18
      // sets, then eight more digits. For example, 13812345678 matches, while 15412345678 does not
      // because 154 is not listed.
      Pattern pattern = Pattern.compile("^0{0,1}(13[0-9]|15[012356789]|18[0236789]|14[57])[0-9]{8}$");
      Matcher matcher = pattern
        .matcher(activity.newPhoneNumber);
      boolean b = matcher.matches();
      if (b) {
        // The network is checked only after the number is accepted, so a bad number never brings
        // up the network message.
        if (!NetworkUtils.isNetworkAvailable(activity))
          DialogUtils.showToastRes(activity, 
            R.string.network_info);
        else
          activity.enterButton
            .post(new ChangePhoneNumberSendRunnable(
              this));
      }
      else
        Toast.makeText(activity, "请输入正确的11位手机号码", 2)
          .show();
    }
  }
}
