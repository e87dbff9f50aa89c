/*
 * Opens AddLinkmanActivity for one contact, passing the Passenger under INTENT_KEY_LINKMAN.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.AddLinkmanActivity;

class LinkmanItemClickListener implements View.OnClickListener {
	final LinkmanListAdapter adapter;
	private final Passenger linkman;

	LinkmanItemClickListener(LinkmanListAdapter adapter, Passenger linkman) {
		this.adapter = adapter;
		this.linkman = linkman;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, AddLinkmanActivity.class);
		intent.putExtra("INTENT_KEY_LINKMAN", this.linkman);
		// Request code 111 lets the activity's onActivityResult tell this result apart from others
		// it starts.
		adapter.activity.startActivityForResult(intent, 111);
	}
}
