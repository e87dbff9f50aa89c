/*
 * Touch interceptor for the slide popup. An ACTION_OUTSIDE event dismisses it and returns true,
 * while all other touches return false.
 */
package cn.com.belvirio.ui;

import android.view.MotionEvent;
import android.view.View;

class SlidePopupTouchListener implements View.OnTouchListener
{final DatePickerDialog2 slidePopup;
SlidePopupTouchListener(DatePickerDialog2 datePickerDialog2)
{	slidePopup = datePickerDialog2;
}
public boolean onTouch(View v, MotionEvent event) {
	if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
		slidePopup.popupWindow.dismiss();
		return true;
	}
	return false;
}}
