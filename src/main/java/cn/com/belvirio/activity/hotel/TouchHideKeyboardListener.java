/*
 * Touch listener that hides the soft keyboard on any touch. Returning false lets the touched view
 * still handle the event as usual.
 */
package cn.com.belvirio.activity.hotel;

import android.view.MotionEvent;
import android.view.View;

import cn.com.belvirio.utils.NetworkUtils;

class TouchHideKeyboardListener  implements View.OnTouchListener {
	final InputHotelSelectActivity activity;

	TouchHideKeyboardListener(InputHotelSelectActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NetworkUtils.hideKeyboard(activity);
		return false;
	}
}
