/*
 * Turns a tap on a bank row into the activity's result: the `RoomItem` at the tapped position in
 * `activity.banks` and the list's scroll position go back as `RESULT_OK` extras, then the activity
 * finishes.
 */
package cn.com.belvirio.activity.cash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.belvirio.activity.hotel.model.RoomItem;

class BankItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseBankActivity activity;

    BankItemClickListener(ChooseBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RoomItem bank = activity.banks.get(position);
        Intent returnIntent = new Intent();

        returnIntent.putExtra("Bank", bank);
        // Saved in `activity.location` as well as in the intent; `GetCashActivity` sends this
        // number back as the "location" extra when it reopens the chooser.
        activity.location = activity.bankList.getFirstVisiblePosition();
        returnIntent.putExtra("currentLocation", activity.location);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
