/*
 * Click handler used after a price check: it dismisses the booking screen's price-change dialog
 * and then finishes the booking screen.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class DismissFinishListener implements View.OnClickListener {
    final HotelBooking.CheckPriceTask owner;

    DismissFinishListener(HotelBooking.CheckPriceTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hotelBooking.priceChangeDialog.dismiss();
        owner.hotelBooking.finish();
    }
}
