/*
 * Touch interceptor for the calendar popup. An ACTION_OUTSIDE event dismisses it and is consumed;
 * any other touch returns false so normal handling continues.
 */
package cn.com.belvirio.ui;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener
{final DatePickerDialog2 popup;
PopupTouchListener(DatePickerDialog2 datePickerDialog2)
{	popup = datePickerDialog2;
}
public boolean onTouch(View v, MotionEvent event) {
	if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
		popup.popupWindow.dismiss();
		return true;
	}
	return false;
}}
