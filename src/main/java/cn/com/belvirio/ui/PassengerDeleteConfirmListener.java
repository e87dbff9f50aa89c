/*
 * Confirm action of the passenger delete dialog: hands the position captured at the delete tap to
 * the list's delete listener.
 */
package cn.com.belvirio.ui;

import android.view.View;

class PassengerDeleteConfirmListener implements View.OnClickListener {
	
	final PassengerDeleteClickListener parent;
	
	private final int position;
	
	PassengerDeleteConfirmListener(PassengerDeleteClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		parent.listView.deleteListener.onDelete(position);
	}
}
