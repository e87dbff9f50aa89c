/*
 * Checks the verification code field before starting RegisterCodeTask. An empty entry or a missing
 * network each stops with a toast.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.widget.Toast;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class RegisterVerifyCodeClickListener implements View.OnClickListener {
  final RegisterRetrieveCodeSend activity;

  RegisterVerifyCodeClickListener(RegisterRetrieveCodeSend registerRetrieveCodeSend) {
    this.activity = registerRetrieveCodeSend;
  }

  @Override
  public void onClick(View v) {
    String input = activity.codeInput.getText().toString().trim();
    // The input is trimmed first, so a code of only spaces counts as empty. The task is executed
    // with no arguments and is not handed this value.
    if (input.equals("")) {
      Toast.makeText(activity, "请填写验证码!", Toast.LENGTH_SHORT).show();
    } else if (NetworkUtils.isNetworkAvailable(activity))
      activity.new RegisterCodeTask().execute(new Void[0]);
    else
      DialogUtils.showToastRes(activity, R.string.network_info);
  }
}
