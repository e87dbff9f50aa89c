/*
 * Opens the linkman editor for one linkman from the adapter's activity for a result. It passes an
 * edit marker, the linkman and the adapter's whole linkman list.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.AddLinkmanActivity;

// Listener for the "modify linkman" button
class LinkmanEditClickListener implements View.OnClickListener {
	private final Passenger linkman;
	final LinkmanAdapter adapter;

	LinkmanEditClickListener(LinkmanAdapter adapter, Passenger linkman) {
		this.adapter = adapter;
		this.linkman = linkman;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.activity, AddLinkmanActivity.class);
		intent.putExtra("edit", "edit");
		intent.putExtra("INTENT_KEY_LINKMAN", this.linkman);
		intent.putExtra("INTENT_KEY_CUSTOMMANLIST", this.adapter.linkmen);
		// Request code 120 lets the activity's onActivityResult tell this edit result apart.
		this.adapter.activity.startActivityForResult(intent, 120);
	}
}
