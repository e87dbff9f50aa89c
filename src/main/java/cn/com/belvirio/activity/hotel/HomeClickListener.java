/*
 * Home-button handler for IntruductionActivity. It starts MainActivity, finishes the current
 * screen, and then records a "back-to-root-count" analytics event.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

import com.umeng.analytics.MobclickAgent;

class HomeClickListener  implements View.OnClickListener {
	final IntruductionActivity activity;

	HomeClickListener(IntruductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
		// The event is logged after finish(); the activity is still a valid context at this point.
		MobclickAgent.onEvent(activity, "back-to-root-count");
	}
}
