/*
 * Forwards each touch on an address row to the adapter's shared gesture detector, so swipes reach
 * AddressGestureListener. It returns the detector's handled result.
 */
package cn.com.belvirio.activity.common.adapter;

import android.view.MotionEvent;
import android.view.View;

class AddressTouchListener implements View.OnTouchListener {
	 final AddressListAdapter adapter;

	 AddressTouchListener(AddressListAdapter adapter) {
	        this.adapter = adapter;
	    }

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		 return adapter.gestureDetector.onTouchEvent(motionEvent);
	}

}
