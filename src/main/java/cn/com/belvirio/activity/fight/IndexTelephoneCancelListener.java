/*
 * Cancel handler for the index screen's call dialog: a tap only cancels the dialog, with no
 * analytics event and no call.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.view.View;

class IndexTelephoneCancelListener implements View.OnClickListener {
    private final Dialog dialog;
    final IndexTelephoneDialogListener owner;

    IndexTelephoneCancelListener(IndexTelephoneDialogListener indextelephonedialoglistener, Dialog mdialog) {
        owner = indextelephonedialoglistener;
        dialog = mdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();

    }
}
