/*
 * Clears the shared DienamecsAutoText's input field and hides its delete button when that button
 * is tapped.
 */
package cn.com.belvirio.ui;

import android.view.View;

class AutoTextClearClickListener implements View.OnClickListener {
	
	final DienamecsAutoText autoText;
	
	AutoTextClearClickListener(DienamecsAutoText autoText) {
		this.autoText = autoText;
	}

	@Override
	public void onClick(View v) {
		autoText.inputEdit.setText("");
		autoText.deleteButton.setVisibility(View.GONE);
	}

}
