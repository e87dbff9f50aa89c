/*
 * Changes a refund button's text colour on touch: C1 on the down event, and C5 on the up event.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.R;

class RefundButtonTouchListener2 implements View.OnTouchListener {

	final RefundTicketActivity activity;

	private final Button button;

	private final Context context;

	RefundButtonTouchListener2(RefundTicketActivity refundTicketActivity,
			Button button, Context context) {
		this.activity = refundTicketActivity;
		this.button = button;
		this.context = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			button.setTextColor(context.getResources().getColor(R.color.C1));
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			button.setTextColor(context.getResources().getColor(R.color.C5));
		}
		// false lets the touch continue to the button's normal handling, so clicks still fire.
		// Only down and up change the colour; move and cancel events leave it as it is.
		return false;
	}

}
