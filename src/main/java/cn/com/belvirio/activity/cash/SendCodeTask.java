/*
 * Requests a verification code for the phone number in GetCashActivity on a background thread.
 * Back on the UI thread, it either starts the one-second countdown with the given TimerTask or
 * enables the code button again. doInBackground passes the work to sendVerifyCode, and
 * onPostExecute passes the result to handleSendResult.
 */
package cn.com.belvirio.activity.cash;

import android.os.AsyncTask;

import cn.com.belvirio.activity.cash.api.CashApi;
import cn.com.belvirio.ui.DialogUtils;

import java.util.Timer;
import java.util.TimerTask;

class SendCodeTask extends AsyncTask<Void, Void, String> {

    final GetCashActivity activity;
    private final TimerTask task;

    @Override
    protected String doInBackground(Void... params) {
        return sendVerifyCode(params);
    }

    @Override
    protected void onPostExecute(String info) {
        handleSendResult(info);
    }

    protected String sendVerifyCode(Void... params) {
        return CashApi.sendVerifyCode(activity.phoneText.getText().toString());
    }

    protected void handleSendResult(String result) {
        super.onPostExecute(result);
        // Only the exact reply "Y" counts as success; any other reply enables the button again and
        // shows a failure toast.
        if (result.equals("Y"))
        {
            DialogUtils.showLongToast(activity, "\u9A8C\u8BC1\u7801\u53D1\u9001\u6210\u529F\uFF01");
            // The first tick comes after 0 ms and then every 1000 ms, so the button shows 59 at
            // once and comes back after about a minute.
            activity.countdownSeconds = 60;
            activity.timer = new Timer(true);
            // A TimerTask can be scheduled only once, so each SendCodeTask needs its own task. The
            // timer is a daemon, so it does not keep the process alive.
            activity.timer.schedule(task, 0L, 1000L);
        } else
        {
            activity.checkCodeButton.setEnabled(true);
            DialogUtils.showLongToast(activity, "\u9A8C\u8BC1\u7801\u53D1\u9001\u5931\u8D25\uFF01");
        }
    }

    SendCodeTask(GetCashActivity activity, TimerTask task) {
        this.activity = activity;
        this.task = task;
    }
}
