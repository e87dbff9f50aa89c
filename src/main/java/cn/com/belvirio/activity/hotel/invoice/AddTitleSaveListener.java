/*
 * Checks the typed invoice title and starts the save when it is not blank.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.view.View;

import cn.com.belvirio.ui.DialogUtils;

class AddTitleSaveListener implements View.OnClickListener {

	final AddInvoiceTitleActivity activity;

	AddTitleSaveListener(AddInvoiceTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimming means input made only of spaces becomes "" and gets the toast instead of a
		// server call; the value lives on the activity because SaveTitleTask reads it again after
		// saving.
		activity.title = activity.titleInput.getText().toString().trim();
		if (activity.title.equals("")) {
			DialogUtils.showLongToast(activity, "请输入发票抬头");
		} else {
			activity.new SaveTitleTask().execute(activity.title);
		}
	}
}
