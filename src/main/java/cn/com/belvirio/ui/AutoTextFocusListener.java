/*
 * Toggles the DienamecsAutoText delete button on focus changes: losing focus hides it, and gaining
 * focus shows it only if the field already holds text.
 */
package cn.com.belvirio.ui;

import android.text.TextUtils;
import android.view.View;

class AutoTextFocusListener implements View.OnFocusChangeListener {

	final DienamecsAutoText autoText;
	
	AutoTextFocusListener(DienamecsAutoText autoText) {
		this.autoText = autoText;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			autoText.deleteButton.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(autoText.inputEdit.getText())) {
			autoText.deleteButton.setVisibility(View.VISIBLE);
		}
	}

}
