/*
 * Click handler for the confirm button of the phone-booking dialog: it resets the button's text
 * colour, cancels the dialog and starts a call to the alternate service number from the booking
 * screen.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.activity.R;

class CallHotelListener implements View.OnClickListener {
    final HotelTelClickListener owner;
    private final Button button;
    private final Dialog dialog;

    CallHotelListener(HotelTelClickListener owner, Button button, Dialog dialog) {
        this.owner = owner;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.setTextColor(owner.hotelBooking.getResources().getColor(R.color.C1));
        dialog.cancel();
        // The CALL action dials the number at once rather than opening the dialer, which on
        // Android needs the CALL_PHONE permission.
        Intent intent = new Intent(
                "android.intent.action.CALL", Uri.parse("tel:"
                + AppConstants.SERVICE_NUMBER_ALT));
        owner.hotelBooking.startActivity(intent);
    }
}
