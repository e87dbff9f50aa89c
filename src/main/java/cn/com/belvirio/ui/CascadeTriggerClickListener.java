/*
 * Forwards a click to the cascade view's content field, so that field's own click listener runs as
 * if it had been tapped.
 */
package cn.com.belvirio.ui;

import android.view.View;

class CascadeTriggerClickListener implements View.OnClickListener
{

	final CustomCascadeView owner;

	CascadeTriggerClickListener(CustomCascadeView senderRef) {
		owner = senderRef;
	}

	@Override
	public void onClick(View v) {

        owner.contentEdit.performClick();
    }
}
