/*
 * Closes the region picker dialog on click, leaving the region text and the address fields as they
 * were.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class AddAddressDismissListener implements View.OnClickListener {
  final AddAddressActivity activity;

  AddAddressDismissListener(AddAddressActivity addAddressActivity) {
    this.activity = addAddressActivity;
  }

  @Override
  public void onClick(View v) {
    activity.pickerDialog.dismiss();
  }
}
