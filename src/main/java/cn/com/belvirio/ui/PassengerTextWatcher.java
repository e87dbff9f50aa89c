/*
 * Keeps the CustomPassengerEText delete button in step with its input view: after each edit it
 * becomes visible if any text remains, spaces included, and gone when the view is empty.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PassengerTextWatcher implements TextWatcher {
	
	final CustomPassengerEText editText;
	
	PassengerTextWatcher(CustomPassengerEText editText) {
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(editText.inputView.getText())) {
			editText.deleteButton.setVisibility(View.VISIBLE);
		}else{
			editText.deleteButton.setVisibility(View.GONE);
		}    
	}
}
