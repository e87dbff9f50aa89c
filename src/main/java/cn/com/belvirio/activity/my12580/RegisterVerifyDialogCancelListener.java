/*
 * Cancel button for a dialog raised by RegisterCodeTask. cancel() closes the dialog and also fires
 * any cancel listener set on it.
 */
package cn.com.belvirio.activity.my12580;

import android.app.AlertDialog;
import android.view.View;

class RegisterVerifyDialogCancelListener implements View.OnClickListener {
  final RegisterRetrieveCodeSend.RegisterCodeTask parent;
  
  private final AlertDialog dialog;
  
  RegisterVerifyDialogCancelListener(RegisterRetrieveCodeSend.RegisterCodeTask registerCodeTask, AlertDialog dialog) {
    this.parent = registerCodeTask;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.cancel();
  }
}
