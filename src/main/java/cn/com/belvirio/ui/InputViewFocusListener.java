/*
 * Toggles the EXInputView delete button on focus changes: losing focus hides it, and gaining focus
 * shows it only if the field already holds text.
 */
package cn.com.belvirio.ui;

import android.text.TextUtils;
import android.view.View;

class InputViewFocusListener implements View.OnFocusChangeListener {

	final EXInputView inputView;
	
	InputViewFocusListener(EXInputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			inputView.deleteButton.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(inputView.inputEdit.getText())) {
			inputView.deleteButton.setVisibility(View.VISIBLE);
		}
	}

}
