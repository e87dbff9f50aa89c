/*
 * Toggles voucher use on the booking activity, then reprices. Checked sets useVoucher to "1" and
 * clears the chosen voucher and its text; unchecked sets "0" and leaves selectedVoucher as it is.
 */
package cn.com.belvirio.activity.fight;

import android.widget.CompoundButton;

import java.util.ArrayList;

class CouponCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TicketBookBookingActivity activity;

    CouponCheckedListener(final TicketBookBookingActivity ticketbookbookingactivity) {
        activity = ticketbookbookingactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean useVoucherTag) {
        // Because checking clears selectedVoucher and the field, a voucher picked earlier is
        // dropped and has to be chosen again after unchecking.
        if (useVoucherTag) {
            activity.useVoucher = "1";
            activity.selectedVoucher = null;
            activity.voucherView.setText(null);
            activity.voucherView.setHint("不使用代金券");
        } else {
            activity.useVoucher = "0";

        }
        // Reprices after either change. With an adapter but no passenger list, nothing is
        // repriced. With no adapter, updateTotalPrice gets null.
        if (activity.passengerAdapter != null) {
            if (activity.passengerAdapter.passengers != null)
                activity.updateTotalPrice(activity.passengerAdapter.passengers);
        } else {
            activity.updateTotalPrice((ArrayList) null);
        }
    }
}
