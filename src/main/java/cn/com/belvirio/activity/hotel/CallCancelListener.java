/*
 * Handles the cancel button of the call prompt built by TelephoneDialogListener. It resets the
 * button's text colour to the C1 colour resource and cancels the dialog without placing any call.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.R;

class CallCancelListener implements View.OnClickListener {
    final TelephoneDialogListener owner;
    private final Button button;
    private final Dialog dialog;

    CallCancelListener(TelephoneDialogListener owner, Button button, Dialog dialog) {
        this.owner = owner;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.setTextColor(owner.activity.getResources().getColor(R.color.C1));
        dialog.cancel();
    }
}
