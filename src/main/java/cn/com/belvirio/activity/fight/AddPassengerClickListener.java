/*
 * Opens AddPassengerInfoActivity from the passenger chooser when its view is tapped, and waits for
 * a result.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.view.View;

class AddPassengerClickListener implements View.OnClickListener {
    final ChoosePassengerActivity activity;

    AddPassengerClickListener(ChoosePassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddPassengerInfoActivity.class);
        // Request code 100 is what the chooser receives when this screen returns.
        activity.startActivityForResult(intent,100);
    }
}
