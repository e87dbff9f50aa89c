/*
 * Opens a DialogUtils confirmation dialog for a passenger row's delete tap, only when the list has
 * a delete listener; its confirm action receives the stored row position.
 */
package cn.com.belvirio.ui;

import android.view.View;

class PassengerDeleteClickListener implements View.OnClickListener {
	
	final PassengerCustomListView listView;
	
	private final int position;
	
	PassengerDeleteClickListener(PassengerCustomListView listView, int position) {
		this.listView = listView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (listView.deleteListener != null)
			DialogUtils.showInputDialogNoCancel(listView.context, "请确认", "是否确认删除", new PassengerDeleteConfirmListener(this, position));
	}
}
