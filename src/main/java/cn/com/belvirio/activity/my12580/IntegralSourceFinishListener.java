/*
 * Click handler for the integral-source list that simply finishes that activity when clicked,
 * closing the screen.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.view.View.OnClickListener;

class IntegralSourceFinishListener implements OnClickListener {

	final MyIntegralSourceDetailList host;

	IntegralSourceFinishListener(final MyIntegralSourceDetailList host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.finish();// 终止当前Activity
	}

}
