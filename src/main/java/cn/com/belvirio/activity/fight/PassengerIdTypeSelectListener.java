/*
 * Selection handler for the ID-type picker on the add-passenger screen. It stores the picked name,
 * sets keyboardMode to 1 for the identity-card entry and to 0 for any other type, and then hides
 * both the system keyboard and the custom keyboard.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.ui.CustomDrowView;
import cn.com.belvirio.utils.NetworkUtils;

class PassengerIdTypeSelectListener implements CustomDrowView.OnIndexSelectedListener {
    final AddPassengerInfoActivity activity;

    PassengerIdTypeSelectListener(AddPassengerInfoActivity addPassengerInfoActivity) {
        this.activity = addPassengerInfoActivity;
    }

    @Override
    public void onIndexSelected(int index) {
        this.activity.selectedIdType = this.activity.getIdTypeNames()[index];
        if (this.activity.selectedIdType.equals("身份证")) {
            this.activity.keyboardMode = 1;
        } else {
            this.activity.keyboardMode = 0;
        }
        NetworkUtils.hideKeyboard(this.activity);
        if (this.activity.keyboard != null) {
            this.activity.keyboard.hide();
            // Resetting keyboardState to 0 keeps the activity's record in step with the keyboard
            // that was just hidden.
            this.activity.keyboardState = 0;
        }
    }
}
