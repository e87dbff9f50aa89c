package cn.com.belvirio.ui;

import android.view.View;

class PassengerClearClickListener implements View.OnClickListener {
	
	final PassengerCustomEditText editText;
	
	PassengerClearClickListener(PassengerCustomEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		// Clears the field and hides the clear button straight away.
		editText.inputEdit.setText("");
		editText.deleteButton.setVisibility(View.GONE);
	}
}
