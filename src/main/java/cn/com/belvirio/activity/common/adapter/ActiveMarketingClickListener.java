/*
 * Starts ActiveDetailsActivity from the marketing adapter's activity when a marketing row is
 * tapped. It passes a NoticeInfo under the "activeInfo" extra, the same key the activity-list
 * listener uses.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.common.jsweb.ActiveDetailsActivity;
import cn.com.belvirio.activity.common.model.ActiveItem;
import cn.com.belvirio.activity.common.model.NoticeInfo;

class ActiveMarketingClickListener implements View.OnClickListener {

	final ActiveMarketingAdapter adapter;
	private final ActiveItem item;

	ActiveMarketingClickListener(ActiveMarketingAdapter adapter, ActiveItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Only the id and link are carried over, and the title is always "活动".
		NoticeInfo activeInfo = new NoticeInfo();
		activeInfo.seqId = item.actId;
		activeInfo.actUrl = item.url;
		activeInfo.title = "活动";
		Intent intentTimesDetail = new Intent(adapter.context, ActiveDetailsActivity.class);
		intentTimesDetail.putExtra("activeInfo", activeInfo);
		// The adapter's context is an Activity, so the intent can start without a new-task flag.
		adapter.context.startActivity(intentTimesDetail);
	}

}
