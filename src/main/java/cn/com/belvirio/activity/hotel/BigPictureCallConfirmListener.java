/*
 * Confirm button of the hotel call prompt: cancels the dialog, then uses the big-picture activity,
 * reached through the dialog listener, to start a call to the service number.
 */
package cn.com.belvirio.activity.hotel;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.belvirio.activity.AppConstants;

class BigPictureCallConfirmListener implements View.OnClickListener {
    final BigPictureCallDialogListener dialogListener;
    private final AlertDialog dialog;

    BigPictureCallConfirmListener(BigPictureCallDialogListener dialogListener, AlertDialog dialog) {
        this.dialogListener = dialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // ACTION_CALL places the call directly instead of opening the dialer, and the number has
        // to be wrapped in a tel: URI.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppConstants.SERVICE_NUMBER_ALT));
        dialogListener.activity.startActivity(intent);
    }
}
