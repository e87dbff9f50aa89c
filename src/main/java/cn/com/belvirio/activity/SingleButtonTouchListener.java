/*
 * Shows a pressed state on one button by switching its text colour to C1 on touch-down and to C5
 * on touch-up.
 */
package cn.com.belvirio.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class SingleButtonTouchListener implements View.OnTouchListener {
	private final Button button;
	SingleButtonTouchListener(Button aButton) {
        button = aButton;
    }
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 if (event.getAction() == MotionEvent.ACTION_DOWN) {
    		button.setTextColor(FragmentBaseActivity.currentContext.getResources()
					.getColor(R.color.C1));
    	} 
    	if (event.getAction() == MotionEvent.ACTION_UP) {
    		button.setTextColor(FragmentBaseActivity.currentContext.getResources()
					.getColor(R.color.C5));
    	}
    	// Returning false leaves the touch unconsumed, so click handling on the button proceeds as
    	// usual.
    	return false;
	}
}
