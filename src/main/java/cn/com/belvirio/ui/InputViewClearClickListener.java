/*
 * Clears the EXInputView's text field and hides its delete button when that button is tapped.
 */
package cn.com.belvirio.ui;

import android.view.View;

class InputViewClearClickListener implements View.OnClickListener {

	final EXInputView inputView;
	
	InputViewClearClickListener(EXInputView inputView) {
		this.inputView = inputView;
	}
	
	@Override
	public void onClick(View v) {
		inputView.inputEdit.setText("");
		inputView.deleteButton.setVisibility(View.GONE);
	}

}
