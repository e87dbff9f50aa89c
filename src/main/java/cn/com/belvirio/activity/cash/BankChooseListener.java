/*
 * Returns the activity's current `chosenBank` and list location to the caller as `RESULT_OK`
 * extras under "Bank" and "currentLocation", then closes `ChooseBankActivity`; the clicked view
 * itself is never read.
 */
package cn.com.belvirio.activity.cash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class BankChooseListener implements View.OnClickListener {

    final ChooseBankActivity activity;

    BankChooseListener(ChooseBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("Bank", activity.chosenBank);
        returnIntent.putExtra("currentLocation", activity.location);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
