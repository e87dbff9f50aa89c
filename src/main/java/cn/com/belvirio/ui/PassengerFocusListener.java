/*
 * Toggles the CustomPassengerEText delete button on focus changes: losing focus hides it, and
 * gaining focus shows it only if the input view already holds text.
 */
package cn.com.belvirio.ui;

import android.text.TextUtils;
import android.view.View;

class PassengerFocusListener implements View.OnFocusChangeListener {
	
	final CustomPassengerEText editText;
	
	PassengerFocusListener(CustomPassengerEText editText) {
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			editText.deleteButton.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(editText.inputView.getText())) {
			editText.deleteButton.setVisibility(View.VISIBLE);
		}
	}
}
