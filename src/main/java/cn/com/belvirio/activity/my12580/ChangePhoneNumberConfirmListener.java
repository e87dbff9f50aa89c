/*
 * Serves as the confirm button of a dialog raised by ChangePhoneNumber's SendCodeTask. It opens
 * ChangePhoneNumberOk with the new number passed as the newPhone extra.
 */
package cn.com.belvirio.activity.my12580;

import android.content.DialogInterface;
import android.content.Intent;

class ChangePhoneNumberConfirmListener implements DialogInterface.OnClickListener {

  final ChangePhoneNumber.SendCodeTask parent;

  ChangePhoneNumberConfirmListener(ChangePhoneNumber.SendCodeTask sendCodeTask) {
    this.parent = sendCodeTask;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(parent.ownerActivity,
      ChangePhoneNumberOk.class);
    // The number is read from the owning activity at click time, where the validate listener
    // stored the trimmed input.
    intent.putExtra("newPhone", parent.ownerActivity.newPhoneNumber);
    parent.ownerActivity.startActivity(intent);
  }
}
