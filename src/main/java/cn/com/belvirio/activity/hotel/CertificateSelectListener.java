/*
 * Applies the choice from AddCustomerActivity's certificate-type dialog when a dialog button is
 * pressed. It looks up the selected entry in the cretificates string array, stores it in
 * certificateNumber and shows it in certificateText.
 */
package cn.com.belvirio.activity.hotel;

import android.content.DialogInterface;

import cn.com.belvirio.activity.R;

class CertificateSelectListener implements DialogInterface.OnClickListener {
  private final AddCustomerActivity.CertificateChoiceListener selector;
  private final AddCustomerActivity activity;

  CertificateSelectListener(AddCustomerActivity activity, AddCustomerActivity.CertificateChoiceListener selector) {
    this.activity = activity;
    this.selector = selector;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The which argument is ignored; the index tracked by the selector must lie inside the array,
    // or the lookup throws.
    int index = selector.getSelectedIndex();
    activity.certificateNumber = activity.getResources().getStringArray(R.array.cretificates)[index];

    activity.certificateText.setText(activity.certificateNumber);
  }
}
