/*
 * Requests a hotel-card verification code for RegistHotelMenber. The background step copies the
 * trimmed card number and phone from the form into hotelMemberInfo and calls
 * MemberApi.sendHotelCardCode; the UI step reports the outcome. Offline, a null result, code "4"
 * and code "0" each get their own message. Any other code stops the countdown and re-enables the
 * get-code button.
 */
package cn.com.belvirio.activity.hotel;

import android.os.AsyncTask;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class SendVerifyCodeTask extends AsyncTask<Void, Void, ApiResult> {
    private final RegistHotelMenber activity;

    SendVerifyCodeTask(RegistHotelMenber activity) {
        this.activity = activity;
    }

    @Override
    protected ApiResult doInBackground(Void... params) {
        return requestVerifyCode(params);
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        handleVerifyResult(result);
    }

    protected ApiResult requestVerifyCode(Void... params) {
        // The form values are written into the activity's shared hotelMemberInfo before the
        // request, so that object keeps what was sent.
        activity.hotelMemberInfo.number = activity.cardNumberEdit.getText().toString().trim();
        activity.hotelMemberInfo.phoneNo = activity.phoneEdit.getText().toString().trim();
        return MemberApi.sendHotelCardCode(activity.hotelMemberInfo);
    }

    protected void handleVerifyResult(ApiResult result) {
        super.onPostExecute(result);
        // The checks run in this order: network first, so an offline device at reporting time gets
        // the network message whatever the result; then null; then the codes.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.network_info));
        } else if (result == null) {
            DialogUtils.showSimpleMessage(activity, "提示", activity.getResources().getString(R.string.no_result));
        } else if ("4".equals(result.code)) {
            DialogUtils.showSimpleMessage(activity, "提示", activity.getResources().getString(R.string.network_slow_info));
        } else if ("0".equals(result.code)) {
            DialogUtils.showLongToast(activity, "验证码发送成功！");
        } else {
            //  重置控件。
            activity.timer.cancel();
            // Resetting to 60 makes a later countdown start again from 60, so its first tick shows
            // 59. The offline, null and code "4" branches leave the timer running.
            activity.countdown = 60;
            activity.checkCodeButton.setEnabled(true);
            activity.checkCodeButton.setText("获取验证码");
            // 提示用户错误信息。
            DialogUtils.showLongToast(activity, "验证码发送失败！");
        }
    }
}
