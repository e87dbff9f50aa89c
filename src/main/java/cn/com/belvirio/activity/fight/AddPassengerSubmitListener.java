/*
 * Click handler for the add-passenger submit button: it hides the soft keyboard first and then
 * calls the activity's submit method, so the keyboard is already dismissed when submission starts.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class AddPassengerSubmitListener implements View.OnClickListener {
    final AddPassengerInfoActivity activity;

    AddPassengerSubmitListener(AddPassengerInfoActivity addPassengerInfoActivity) {
        this.activity = addPassengerInfoActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hideKeyboard();
        this.activity.submit();
    }
}
