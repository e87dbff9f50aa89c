/*
 * Forwards a click to the drop view's content view, so that view's own click listener runs.
 */
package cn.com.belvirio.ui;

import android.view.View;

class DrowTriggerClickListener implements View.OnClickListener
{

	final CustomDrowView owner;

	DrowTriggerClickListener(CustomDrowView senderRef) {
		owner = senderRef;
	}

	@Override
	public void onClick(View v) {

        owner.contentView.performClick();
    }
}
