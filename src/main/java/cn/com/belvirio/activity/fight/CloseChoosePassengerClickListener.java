/*
 * Closes the passenger chooser when tapped. Finishing without setResult leaves the caller with the
 * default cancelled result.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class CloseChoosePassengerClickListener implements View.OnClickListener {
    final ChoosePassengerActivity activity;

    CloseChoosePassengerClickListener(ChoosePassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
