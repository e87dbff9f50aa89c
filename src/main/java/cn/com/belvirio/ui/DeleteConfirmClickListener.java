/*
 * When the confirm button is clicked, passes the stored row position to the main list's delete
 * listener, which it reaches through the delete click listener that created it.
 */
package cn.com.belvirio.ui;

import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener
{
	final MainListDeleteClickListener owner;

	DeleteConfirmClickListener(MainListDeleteClickListener senderRef, int index) {
		owner = senderRef;
		position = index;
	}

	private final int position;
	@Override
	public void onClick(View v) {
		owner.owner.deleteListener.onDeleteClick(position);
	}
    
}
