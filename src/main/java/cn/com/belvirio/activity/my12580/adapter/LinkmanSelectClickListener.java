/*
 * Handles picking a linkman. When the linkman has no telephone, the editor opens so that one can
 * be filled in; otherwise the linkman is returned to the caller and the current activity closes.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.AddLinkmanActivity;

// Click listener for the "select linkman" button (select linkman)
class LinkmanSelectClickListener implements View.OnClickListener {
	private final Passenger linkman;
	final LinkmanAdapter adapter;

	LinkmanSelectClickListener(LinkmanAdapter adapter, Passenger linkman) {
		this.adapter = adapter;
		this.linkman = linkman;
	}

	public void onClick(View view) {
		// TextUtils.isEmpty is true for both null and an empty string, so either case sends the
		// user to the editor with request code 1.
		if (TextUtils.isEmpty(this.linkman.telephone)) {
			Intent intent = new Intent(this.adapter.activity, AddLinkmanActivity.class);
			intent.putExtra("INTENT_KEY_LINKMAN", this.linkman);
			intent.putExtra("INTENT_KEY_LINKMANLIST", this.adapter.linkmen);
			this.adapter.activity.startActivityForResult(intent, 1);
			return;
		} else {
			Intent intent  = new Intent();
			intent.putExtra("INTENT_KEY_LINKMAN", this.linkman);
			this.adapter.activity.setResult(Activity.RESULT_OK, intent);
			this.adapter.activity.finish();
			return;
		}
	}
}
