/*
 * Handler for the confirm button of the leave dialog: it recolours the button, closes the dialog
 * and leaves the booking screen through the HotelBooking reached as owner.owner.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.R;

class LeaveConfirmListener implements View.OnClickListener {
    final LeaveConfirmDialogListener owner;
    private final Button sureBtn;
    private final Dialog alert;

    LeaveConfirmListener( LeaveConfirmDialogListener owner, Button sureBtn, Dialog alert )
    {
        this.owner = owner;
        this.sureBtn = sureBtn;
        this.alert = alert;
    }

    @Override
    public void onClick( View v )
    {
        sureBtn.setTextColor(owner.owner.getResources().getColor(R.color.C1));
        alert.cancel();
        // This is the same branch as in FinishOrDetailListener. With registerOk false the screen
        // only closes; otherwise HotelDetailActivity starts before finish(), so the user lands on
        // it.
        if (!owner.owner.registerOk){
            owner.owner.finish();
        } else {
            Intent intent = new Intent(owner.owner, HotelDetailActivity.class);
            owner.owner.startActivity(intent);
            owner.owner.finish();
        }
    }
}
