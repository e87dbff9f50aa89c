/*
 * Opens the activity detail screen when an activity-list row is tapped. It copies the item's id
 * and link into a new NoticeInfo, fixes the title to "活动", and passes it as the "activeInfo"
 * extra, starting the screen from the adapter's context.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.common.jsweb.ActiveDetailsActivity;
import cn.com.belvirio.activity.common.model.ActiveItem;
import cn.com.belvirio.activity.common.model.NoticeInfo;

class ActiveItemClickListener implements View.OnClickListener {
	
	final ActiveListAdapter adapter;
	private final ActiveItem item;
	

	ActiveItemClickListener(ActiveListAdapter adapter, ActiveItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NoticeInfo activeInfo = new NoticeInfo();
		activeInfo.seqId = item.actId;
		activeInfo.actUrl = item.url;
		activeInfo.title = "活动";
		Intent intentTimesDetail = new Intent(adapter.context,
				ActiveDetailsActivity.class);
		intentTimesDetail.putExtra("activeInfo", activeInfo);
		adapter.context.startActivity(intentTimesDetail);
	}
}
