/*
 * Handles the confirm button of the call prompt built by TelephoneDialogListener. It restores the
 * button's colour and cancels the dialog. It then starts a direct ACTION_CALL to
 * AppConstants.SERVICE_NUMBER_ALT through the owning PictureActivity.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.activity.R;

class CallConfirmListener2 implements View.OnClickListener {
    final TelephoneDialogListener owner;
    private final Button button;
    private final Dialog dialog;

    CallConfirmListener2(TelephoneDialogListener owner, Button button, Dialog dialog) {
        this.owner = owner;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.setTextColor(owner.activity.getResources().getColor(R.color.C1));
        dialog.cancel();

        // ACTION_CALL dials at once instead of opening the dialer, so the app needs the CALL_PHONE
        // permission, or startActivity throws a SecurityException.
        Intent phoneintent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + AppConstants.SERVICE_NUMBER_ALT));
        owner.activity.startActivity(phoneintent);
    }
}
