/*
 * Handles the hotel query screen's back button: with a non-empty success message it opens
 * MainActivity before finishing, otherwise it only finishes; both paths then log a "return"
 * analytics event.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

import com.umeng.analytics.MobclickAgent;

class BackButtonClickListener implements View.OnClickListener {
	final HotelQueryMainActivity activity;

	BackButtonClickListener(HotelQueryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null successMessage is treated as non-empty here, so it also leads to MainActivity.
		if (!"".equals(activity.successMessage)) {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.finish();
		}
		MobclickAgent.onEvent(activity, "return");
	}
}
