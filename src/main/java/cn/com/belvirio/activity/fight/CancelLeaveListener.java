/*
 * Cancel button of the leave dialog from BackButtonClickListener: a tap only cancels the dialog,
 * so the message-entry panel stays as it was.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.view.View;

class CancelLeaveListener implements View.OnClickListener {
    private final Dialog dialog;
    final BackButtonClickListener owner;

    CancelLeaveListener(BackButtonClickListener backbuttonclicklistener, Dialog mdialog) {
        owner = backbuttonclicklistener;
        dialog = mdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
