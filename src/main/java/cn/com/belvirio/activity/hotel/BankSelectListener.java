/*
 * Dialog click handler that looks up the selected bank name in the banks string array, stores it
 * in hotelBooking.bankName and shows it as the title of the bank selector view.
 */
package cn.com.belvirio.activity.hotel;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.CustomDrowView;

class BankSelectListener implements DialogInterface.OnClickListener {
    final HotelBooking hotelBooking;
    private final HotelBooking.BankChoice selection;

    BankSelectListener(HotelBooking hotelBooking, HotelBooking.BankChoice selection) {
        this.hotelBooking = hotelBooking;
        this.selection = selection;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast succeeds only if layout_select_bank is a CustomDrowView in the inflated layout;
        // the lint warning for this cast is suppressed on the method.
        CustomDrowView banksview = (CustomDrowView) hotelBooking.findViewById(R.id.layout_select_bank);
        // The index comes from the selection holder, not from which, and must fall inside
        // R.array.banks.
        int index = selection.getSelectedIndex();
        hotelBooking.bankName = hotelBooking.getResources().getStringArray(R.array.banks)[index];
        banksview.getTitleView().setText(hotelBooking.bankName);
    }
}
