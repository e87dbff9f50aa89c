/*
 * Handles the cancel button of the withdrawal confirm dialog built in `GetCashActivity`: it sets
 * the button text back to colour C1 and cancels the dialog, so no withdrawal request is started.
 */
package cn.com.belvirio.activity.cash;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.R;

class CancelClickListener implements View.OnClickListener {
    private final Button button;
    private final Dialog dialog;

    final GetCashActivity activity;

    CancelClickListener(GetCashActivity activity, Button button, Dialog dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.setTextColor(activity.getResources().getColor(R.color.C1));
        dialog.cancel();
    }
}
