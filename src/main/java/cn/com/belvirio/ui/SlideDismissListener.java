/*
 * When the slide popup closes, makes the anchor clickable again and, if the list exists, replays
 * the stored exit layout animation on it.
 */
package cn.com.belvirio.ui;

import android.widget.PopupWindow;

class SlideDismissListener implements PopupWindow.OnDismissListener
{final DatePickerDialog2 slidePopup;
SlideDismissListener(DatePickerDialog2 datePickerDialog2)
{	slidePopup = datePickerDialog2;
}
@Override
public void onDismiss() {
	slidePopup.anchorView.setClickable(true);
	if(slidePopup.slideList != null){
		slidePopup.slideList.setLayoutAnimation(slidePopup.exitAnimation);
		slidePopup.slideList.startLayoutAnimation();
	}
}}
