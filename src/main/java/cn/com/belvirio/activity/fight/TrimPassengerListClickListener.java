/*
 * Runs when the user confirms the over-nine dialog opened by ConfirmPassengerClickListener. It
 * keeps the first nine selected passengers, stores them back on the adapter and returns them in
 * the result before finishing.
 */
package cn.com.belvirio.activity.fight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.common.model.Passenger;

import java.util.ArrayList;

class TrimPassengerListClickListener implements View.OnClickListener{
    final ConfirmPassengerClickListener parent;

    TrimPassengerListClickListener(ConfirmPassengerClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Passenger> trimPass = new ArrayList<Passenger>();
        // The loop needs at least nine selections, which holds because the dialog is shown only
        // above nine. Unlike the normal path, this list is not reordered by passenger type.
        for(int i=0;i<9;i++) {
            trimPass.add(parent.activity.adapter.selectedPassengers.get(i));
        }
        // The trimmed list replaces the adapter's selection before it is put into the intent.
        parent.activity.adapter.selectedPassengers  =trimPass;
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_PASSENGERINFOLINKEDLIST", parent.activity.adapter.selectedPassengers);
        parent.activity.setResult(Activity.RESULT_OK, intent);
        parent.activity.finish();
    }
}
