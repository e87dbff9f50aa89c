/*
 * Closes the dialog it was built with and does nothing else; onClick never uses the activity
 * reference.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;

class MapCancelDialogClickListener implements View.OnClickListener {

    final HotelLocMapActivity activity;
    private final Dialog dialog;

    MapCancelDialogClickListener(HotelLocMapActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
