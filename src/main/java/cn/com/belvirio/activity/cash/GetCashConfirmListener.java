/*
 * The confirm action of the withdrawal dialog: it restores the button colour, cancels the dialog,
 * then starts a new `CashSubmitTask` on the activity, which shows its loading dialog and sends the
 * form.
 */
package cn.com.belvirio.activity.cash;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.R;

class GetCashConfirmListener implements View.OnClickListener {
    private final Button button;
    private final Dialog dialog;

    final GetCashActivity activity;

    GetCashConfirmListener(GetCashActivity activity, Button button, Dialog dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.setTextColor(activity.getResources().getColor(R.color.C1));
        dialog.cancel();
        // A fresh task is created on each click, since an `AsyncTask` instance can be executed
        // only once.
        activity.new CashSubmitTask().execute(new Void[0]);
    }
}
