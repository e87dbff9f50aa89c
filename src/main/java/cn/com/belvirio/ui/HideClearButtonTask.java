/*
 * Runnable that hides the clear button of the given CardCustomEdtext each time it runs.
 */
package cn.com.belvirio.ui;

import android.view.View;

class HideClearButtonTask implements Runnable
{final CardCustomEdtext edtext;
HideClearButtonTask(CardCustomEdtext cardCustomEdtext)
{	edtext = cardCustomEdtext;
}
@Override
public void run() {
	edtext.deleteButton.setVisibility(View.GONE);
}}
