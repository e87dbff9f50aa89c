/*
 * Enforces a maximum text length. onTextChanged keeps the latest text, and afterTextChanged checks
 * it. If the text is longer than maxLength, the character before the cursor is deleted, the text
 * is set again and the cursor is restored to the saved start position.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextWatcher;

class MaxLengthTextWatcher implements TextWatcher
{final CardCustomEdtext edtext;
private final int maxLength;
private CharSequence lastText;
private int selectionStart;
private int selectionEnd;
MaxLengthTextWatcher(CardCustomEdtext cardCustomEdtext, int length)
{	edtext = cardCustomEdtext;
	maxLength = length;
}
@Override
public void onTextChanged(CharSequence s, int start, int before, int count) {
	lastText = s;
}
@Override
public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
public void afterTextChanged(Editable s) {
	int supposedMoney = 3 - s.length();
	selectionStart = edtext.inputView.getSelectionStart();
	selectionEnd = edtext.inputView.getSelectionEnd();
	
	// Depends on onTextChanged having run first in the same edit, because lastText is null until
	// then.
	if (lastText.length() > maxLength) {
		//超出最大长度时删除光标前刚输入的字符，并恢复光标位置
		s.delete(selectionStart - 1, selectionEnd);
		// The cursor position is saved before setText, because setText replaces the text and
		// selection.
		int tempSelection = selectionStart;
		edtext.inputView.setText(s);
		edtext.inputView.setSelection(tempSelection);
		}}}
