/*
 * When the popup is showing and a confirm listener is set, passes getCardInput's result to it.
 * That result is null when a field is empty.
 */
package cn.com.belvirio.ui;

import android.view.View;

class ConfirmButtonListener implements View.OnClickListener
{final CardInputDialog dialog;
ConfirmButtonListener(CardInputDialog cardInputDialog)
{	dialog = cardInputDialog;
}
@Override
public void onClick(View v) {
	if (dialog.popupWindow != null && dialog.popupWindow.isShowing() && dialog.confirmListener != null) {
		dialog.confirmListener.onConfirm(dialog.getCardInput());
	}
}}
