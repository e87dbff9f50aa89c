/*
 * Closes the map-choice dialog built by NavigationClickListener without starting any navigation;
 * it is bound to that dialog's cancel button.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener  implements View.OnClickListener {
	final NavigationClickListener listener;
	private final Dialog dialog;

	CancelDialogClickListener(NavigationClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
