package cn.com.belvirio.ui;

import android.view.View;

class PassengerHideRunnable implements Runnable {

	final PassengerCustomEditText editText;

	PassengerHideRunnable(PassengerCustomEditText editText) {
		this.editText = editText;
	}

	@Override
	public void run() {
		// Hides the clear button without checking text or focus.
		editText.deleteButton.setVisibility(View.GONE);
	}
}
