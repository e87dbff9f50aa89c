package cn.com.belvirio.activity.my12580.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.AddLinkmanActivity;

// Touch listener for passenger selection (select linkman)
class LinkmanSelectTouchListener implements View.OnTouchListener {
	private final Passenger linkman;
	final LinkmanAdapter adapter;

	LinkmanSelectTouchListener(LinkmanAdapter adapter, Passenger linkman) {
		this.adapter = adapter;
		this.linkman = linkman;
	}

	/**
	 * This uses the same branching as the click listener, but it reacts only when it receives
	 * ACTION_UP. Returning false leaves the event unconsumed, so other
	 * handlers still get it.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return false;
		}
		if (TextUtils.isEmpty(this.linkman.telephone)) {
			Intent intent = new Intent(this.adapter.activity, AddLinkmanActivity.class);
			intent.putExtra("INTENT_KEY_LINKMAN", this.linkman);
			intent.putExtra("INTENT_KEY_LINKMANLIST", this.adapter.linkmen);
			this.adapter.activity.startActivityForResult(intent, 1);
			return false;
		} else {
			Intent intent =  new Intent();
			intent.putExtra("INTENT_KEY_LINKMAN", this.linkman);
			this.adapter.activity.setResult(Activity.RESULT_OK, intent);
			this.adapter.activity.finish();
			return false;
		}
	}
}
