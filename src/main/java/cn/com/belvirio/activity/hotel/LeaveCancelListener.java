/*
 * Handler for the cancel button of the leave-confirm dialog; it closes the dialog and the user
 * stays on the booking screen.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.R;

class LeaveCancelListener implements View.OnClickListener {
    final LeaveConfirmDialogListener owner;
    private final Button cancleBtn;
    private final Dialog alert;

    LeaveCancelListener( LeaveConfirmDialogListener owner,Button cancleBtn, Dialog alert )
    {
        this.owner = owner;
        this.cancleBtn = cancleBtn;
        this.alert = alert;
    }

    @Override
    public void onClick( View v )
    {
        // The HotelBooking activity, two owners up, supplies the resources for colour C1; the text
        // is recoloured before the dialog is cancelled.
        cancleBtn.setTextColor(owner.owner.getResources().getColor(R.color.C1));
        alert.cancel();
    }
}
