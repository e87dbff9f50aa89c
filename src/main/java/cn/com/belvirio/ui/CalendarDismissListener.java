/*
 * When the calendar popup closes, scales the anchor view group with mode 2 and makes the anchor
 * view clickable again.
 */
package cn.com.belvirio.ui;

import android.view.ViewGroup;
import android.widget.PopupWindow;

class CalendarDismissListener implements PopupWindow.OnDismissListener
{final DatePickerDialog2 popup;
CalendarDismissListener(DatePickerDialog2 datePickerDialog2)
{	popup = datePickerDialog2;
}
@Override
public void onDismiss() {
	DialogUtils.scaleView((ViewGroup) popup.activity.findViewById(popup.anchorId), 2);
	popup.anchorView.setClickable(true);
}}
