/*
 * Click handler for the consumption-detail list that simply finishes that activity when clicked,
 * closing the screen.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.view.View.OnClickListener;

class IntegralDetailFinishListener implements OnClickListener {

	final MyIntegralConsumptionDetaiList host;

	IntegralDetailFinishListener(final MyIntegralConsumptionDetaiList host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.finish();// 终止当前Activity
	}

}
