/*
 * Hides the clear button when focus is lost. On gaining focus it shows the button only if the
 * input already has text; otherwise visibility is left unchanged.
 */
package cn.com.belvirio.ui;

import android.text.TextUtils;
import android.view.View;

class ClearButtonFocusListener2 implements View.OnFocusChangeListener
{final CardCustomEdtext edtext;
ClearButtonFocusListener2(CardCustomEdtext cardCustomEdtext)
{	edtext = cardCustomEdtext;
}
public void onFocusChange(View v, boolean hasFocus) {
	if(!hasFocus)
		edtext.deleteButton.setVisibility(View.GONE);
	else{
		if(!TextUtils.isEmpty(edtext.inputView.getText()))
			edtext.deleteButton.setVisibility(View.VISIBLE);
		}}}
