/*
 * Click handler with the same dismiss-then-finish behaviour on the booking screen, owned here by
 * the order-confirmation task.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class DismissFinishListener2 implements View.OnClickListener {
    final HotelBooking.ConfirmOrderTask owner;

    DismissFinishListener2(HotelBooking.ConfirmOrderTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hotelBooking.priceChangeDialog.dismiss();
        owner.hotelBooking.finish();
    }
}
