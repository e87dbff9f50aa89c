/*
 * Keeps the EXInputView delete button in step with the field's content: after each edit it becomes
 * visible if any text remains, spaces included, and gone when the field is empty.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputViewTextWatcher implements TextWatcher {

	final EXInputView inputView;
	
	InputViewTextWatcher(EXInputView inputView) {
		this.inputView = inputView;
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
		if (!TextUtils.isEmpty(inputView.inputEdit.getText())) {
			inputView.deleteButton.setVisibility(View.VISIBLE);
		}else{
			inputView.deleteButton.setVisibility(View.GONE);
		}    
	}
}
