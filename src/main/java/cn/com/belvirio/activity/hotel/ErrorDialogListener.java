/*
 * Click handler for the order-failure dialog that reaches the booking screen through its chain of
 * owners and finishes it.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class ErrorDialogListener implements View.OnClickListener {
    final ErrorMessageRunnable owner;

    ErrorDialogListener(ErrorMessageRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.owner.hotelBooking.finish();
    }
}
