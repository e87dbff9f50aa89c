/*
 * Opens MenberTypeActivity from the renewal screen, passing a fixed break-point string the
 * receiving screen can read from its intent. The renewal screen stays open beneath it.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

class RenewalOpenMemberTypeListener implements View.OnClickListener {

	final RenewalInfoActivity activity;

	RenewalOpenMemberTypeListener(RenewalInfoActivity renewalInfoActivity) {
		this.activity = renewalInfoActivity;
	}
    
	@Override
	public void onClick(View v) {
		Intent  intent = new Intent(activity, MenberTypeActivity.class);
		intent.putExtra("INTENT_KEY_BREAK_POINT",
				"BREAK_POINT_MYCENTER_BOOKING");
		activity.startActivity(intent);
	}
}
