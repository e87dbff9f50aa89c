/*
 * Keeps the clear button in step with the text after every edit. It is visible while the input has
 * text and gone when the input is empty. The before and during callbacks do nothing.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonTextWatcher2 implements TextWatcher
{final CardCustomEdtext edtext;
ClearButtonTextWatcher2(CardCustomEdtext cardCustomEdtext)
{	edtext = cardCustomEdtext;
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
	// Reads the input view's current text rather than the Editable argument.
	if (!TextUtils.isEmpty(edtext.inputView.getText())) {
		edtext.deleteButton.setVisibility(View.VISIBLE);
	} else {
		edtext.deleteButton.setVisibility(View.GONE);
	}
}}
