/*
 * Runs after each edit of the DienamecsAutoText field: it reports the text to the optional search
 * listener, then matches the delete button's visibility to whether the field is empty.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AutoTextWatcher implements TextWatcher {

	final DienamecsAutoText autoText;
	
	AutoTextWatcher(DienamecsAutoText autoText) {
		this.autoText = autoText;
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
		if (null != autoText.searchListener) {
			// Trimmed, so input of only spaces searches with an empty string.
			autoText.searchListener.onSearch(autoText.inputEdit.getText().toString().trim());
		}
		if (!TextUtils.isEmpty(autoText.inputEdit.getText())) {
			autoText.deleteButton.setVisibility(View.VISIBLE);
		}else{
			autoText.deleteButton.setVisibility(View.GONE);
		}   
	}

	

}
