/*
 * On each click, creates a new BankListTask bound to the given CardInputView and calls execute on
 * it.
 */
package cn.com.belvirio.ui;

import android.view.View;

class QueryClickListener implements View.OnClickListener
{final CardInputView cardInputView;
QueryClickListener(CardInputView customBean)
{
	cardInputView = customBean;
}
@Override
public void onClick(View v) {
	cardInputView.new BankListTask().execute();
}}
