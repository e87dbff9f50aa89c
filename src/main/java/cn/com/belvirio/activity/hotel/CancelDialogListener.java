/*
 * Click handler for the cancel button of the phone-booking dialog: it restores the button's text
 * colour to C1 and cancels the dialog without placing a call.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.R;

class CancelDialogListener implements View.OnClickListener {
    final HotelTelClickListener owner;
    private final Button button;
    private final Dialog dialog;

    CancelDialogListener(HotelTelClickListener owner, Button button, Dialog dialog) {
        this.owner = owner;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.setTextColor(owner.hotelBooking.getResources().getColor(R.color.C1));
        dialog.cancel();
    }
}
