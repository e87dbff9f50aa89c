/*
 * On click, empties the input text and hides the clear button.
 */
package cn.com.belvirio.ui;

import android.view.View;

class ClearButtonListener implements View.OnClickListener
{final CardCustomEdtext edtext;
ClearButtonListener(CardCustomEdtext cardCustomEdtext)
{	edtext = cardCustomEdtext;
}
@Override
public void onClick(View v) {
	edtext.inputView.setText("");
	edtext.deleteButton.setVisibility(View.GONE);
}}
