/*
 * Listener for the third map option in the navigation dialog; clicking it only closes the dialog
 * and starts no navigation.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.view.View;

class LaohuMapClickListener implements View.OnClickListener {
    final NavigateClickListener parent;
    private final Dialog dialog;

	
	LaohuMapClickListener(NavigateClickListener parent, Dialog dialog) {
            this.parent = parent;
            this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}
