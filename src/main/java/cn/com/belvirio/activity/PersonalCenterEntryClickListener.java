package cn.com.belvirio.activity;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.LoginHome;
import cn.com.belvirio.activity.my12580.PersonalCenterActivity;

/**
 * Opens the personal centre; a visitor logs in first and LoginHome resumes the centre through
 * its break point.
 */
class PersonalCenterEntryClickListener implements View.OnClickListener {
	final MainActivity activity;

	PersonalCenterEntryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (BaseActivity.isLogin()) {
			activity.startActivity(new Intent(activity, PersonalCenterActivity.class));
		} else {
			Intent intent = new Intent(activity, LoginHome.class);
			intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_MYCENTER_BOOKING");
			activity.startActivity(intent);
		}
	}
}
