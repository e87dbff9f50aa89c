/*
 * Click listener that calls cancel(true) on the shared static DialogUtils.loadingTask and then
 * cancels its Dialog. The task must be non-null when the view is clicked.
 */
package cn.com.belvirio.ui;

import android.app.Dialog;
import android.view.View;

class TaskCancelDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    TaskCancelDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        DialogUtils.loadingTask.cancel(true);
        dialog.cancel();
    }
}
