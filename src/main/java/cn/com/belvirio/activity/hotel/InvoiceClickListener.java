/*
 * Click handler that opens the invoice screen with the booking's current invoiceInfo as the
 * "invoice" extra; the result comes back to hotelBooking under request code 1010.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.hotel.invoice.InvoiceActivity;

/**
 * 发票接口
 */
class InvoiceClickListener implements View.OnClickListener {
    final HotelBooking hotelBooking;

    InvoiceClickListener(HotelBooking hotelBooking) {
        this.hotelBooking = hotelBooking;
    }

    @Override
    public void onClick(View v) {
        Intent invoiceIntent = new Intent(hotelBooking, InvoiceActivity.class);
        invoiceIntent.putExtra("invoice", hotelBooking.invoiceInfo);
        hotelBooking.startActivityForResult(invoiceIntent, 1010);
    }
}
