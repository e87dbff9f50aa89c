/*
 * Handles the card dialog's cancel button, and only while its popup is showing. If a cancel
 * listener is set it is called instead of dismissing; otherwise the popup is dismissed.
 */
package cn.com.belvirio.ui;

import android.view.View;

class CancelButtonListener implements View.OnClickListener
{final CardInputDialog dialog;
CancelButtonListener(CardInputDialog cardInputDialog)
{	dialog = cardInputDialog;
}
@Override
public void onClick(View v) {
	if (dialog.popupWindow != null && dialog.popupWindow.isShowing()) {
		if (dialog.cancelListener != null) {
			dialog.cancelListener.onCancel();
		}else {
			dialog.popupWindow.dismiss();
		}
	}}}
