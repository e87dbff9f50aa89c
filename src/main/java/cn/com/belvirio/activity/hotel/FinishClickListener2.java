/*
 * Closes the given OfentHotelActivity by calling finish on each click.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

/**
 * 返回事件监听器
 */
class FinishClickListener2 implements View.OnClickListener {
	final OfentHotelActivity activity;
	
	FinishClickListener2(OfentHotelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
