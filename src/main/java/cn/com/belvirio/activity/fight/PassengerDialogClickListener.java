/*
 * Click handler that opens the birthday picker. The first click asks the activity's
 * showBirthdayPicker for a dialog and caches it in datePicker, and later clicks call show on that
 * cached dialog, so it is built only once.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class PassengerDialogClickListener implements View.OnClickListener {
    final AddPassengerInfoActivity activity;

    PassengerDialogClickListener(AddPassengerInfoActivity addPassengerInfoActivity) {
        this.activity = addPassengerInfoActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.datePicker == null) {
            this.activity.datePicker = this.activity.showBirthdayPicker();
        } else {
            this.activity.datePicker.show();
        }
    }
}
