/*
 * Cancel handler for the booking screen's call dialog: a tap only cancels the dialog it was built
 * with and leaves the activity untouched.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.view.View;

class BookingTelephoneCancelListener implements View.OnClickListener {
    private final Dialog dialog;
    final BookingTelephoneDialogListener owner;

    BookingTelephoneCancelListener(BookingTelephoneDialogListener bookingtelephonedialoglistener, Dialog mdialog) {
        owner = bookingtelephonedialoglistener;
        dialog = mdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();

    }
}
