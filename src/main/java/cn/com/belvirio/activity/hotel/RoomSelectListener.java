/*
 * Item handler for a list dialog that stores the tapped bankList entry in the static
 * HotelBooking.selectedBank and shows its name.
 */
package cn.com.belvirio.activity.hotel;

import android.content.DialogInterface;

class RoomSelectListener implements DialogInterface.OnClickListener {
    final HotelBooking owner;

    RoomSelectListener( HotelBooking owner ) {
        this.owner = owner;
    }

    public void onClick( DialogInterface dlg, int listItemIdx )
    {
        // listItemIdx indexes bankList directly, so the dialog's items must be listed in the same
        // order as bankList.
        HotelBooking.selectedBank = owner.bankList.get(listItemIdx);
        owner.bankView.setText(HotelBooking.selectedBank.name);
        dlg.dismiss();
    }
}
