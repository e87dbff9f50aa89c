/*
 * Opens the cascade view's option dialog with its subtitle and options on click, and ignores
 * clicks until options is set.
 */
package cn.com.belvirio.ui;

import android.view.View;

class CascadeSelectClickListener implements android.view.View.OnClickListener
{
    final CustomCascadeView owner;

    CascadeSelectClickListener(CustomCascadeView senderRef) {
		owner = senderRef;
	}

	@Override
	public void onClick(View v)
    {
        if(owner.options!=null)
        	owner.showDialog( owner.subtitle, owner.options);
    }
}
