/*
 * Click handler that closes the add-passenger screen by finishing the activity it was built with,
 * without setting any result.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class AddPassengerFinishListener implements View.OnClickListener {
    final AddPassengerInfoActivity activity;

    AddPassengerFinishListener(AddPassengerInfoActivity addPassengerInfoActivity) {
        this.activity = addPassengerInfoActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
