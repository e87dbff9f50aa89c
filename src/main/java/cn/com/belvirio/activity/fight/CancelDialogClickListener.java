/*
 * Cancels the call dialog built by TelephoneDialogClickListener when its cancel button is tapped,
 * and has no other effect.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final TelephoneDialogClickListener parent;
    private final Dialog dialog;

    CancelDialogClickListener(TelephoneDialogClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
