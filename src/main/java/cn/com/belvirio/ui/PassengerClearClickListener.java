/*
 * Clears the CustomPassengerEText input view and hides its delete button when that button is
 * tapped.
 */
package cn.com.belvirio.ui;

import android.view.View;

class PassengerClearClickListener implements View.OnClickListener {
	
	final CustomPassengerEText editText;
	
	PassengerClearClickListener(CustomPassengerEText editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		editText.inputView.setText("");
		editText.deleteButton.setVisibility(View.GONE);
	}
}
