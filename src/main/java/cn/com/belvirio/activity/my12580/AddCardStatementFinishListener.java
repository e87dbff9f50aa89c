/*
 * Closes the card statement screen when the attached view is clicked, returning to the activity
 * beneath it in the back stack.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class AddCardStatementFinishListener implements View.OnClickListener {
	final AddCardStatementActivity activity;

	AddCardStatementFinishListener(AddCardStatementActivity addCardStatementActivity) {
		this.activity = addCardStatementActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
