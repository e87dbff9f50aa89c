/*
 * Confirm handler for the booking screen's call dialog: it cancels the dialog, then starts a call
 * intent to the service number.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.belvirio.activity.AppConstants;

class BookingTelephoneCallListener implements View.OnClickListener {
    private final Dialog dialog;
    final BookingTelephoneDialogListener owner;

    BookingTelephoneCallListener(BookingTelephoneDialogListener bookingtelephonedialoglistener, Dialog mdialog) {
        owner = bookingtelephonedialoglistener;
        dialog = mdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        // ACTION_CALL places the call without a dialer step and needs the CALL_PHONE permission;
        // the URI is "tel:" followed by AppConstants.SERVICE_NUMBER.
        Intent intent = new Intent("android.intent.action.CALL", Uri
                .parse((new StringBuilder("tel:")).
                        append(AppConstants.SERVICE_NUMBER).toString()));
        owner.activity.startActivity(intent);
    }
}
