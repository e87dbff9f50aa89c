/*
 * Calls the drop view's showChoiceDialog with its value and choices on click, and ignores clicks
 * while choices is null.
 */
package cn.com.belvirio.ui;

import android.view.View;

class DrowSelectClickListener implements View.OnClickListener
{
    final CustomDrowView owner;

    DrowSelectClickListener(CustomDrowView senderRef) {
		owner = senderRef;
	}

	@Override
	public void onClick(View v)
    {
        if(owner.choices!=null)
        	owner.showChoiceDialog( owner.value, owner.choices);
    }
}
