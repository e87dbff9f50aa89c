/*
 * Opens the activity detail web screen for one notice: on click it builds a new NoticeInfo holding
 * only the notice's seqId and actUrl, plus a fixed title, and starts ActiveDetailsActivity through
 * the static BaseActivity.context.
 */
package cn.com.belvirio.activity;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.common.jsweb.ActiveDetailsActivity;
import cn.com.belvirio.activity.common.model.NoticeInfo;

class ActiveDetailLaunchListener implements View.OnClickListener {
	final MainActivity activity;
	private final NoticeInfo detail;

	ActiveDetailLaunchListener(MainActivity activity, NoticeInfo detail) {
		this.activity = activity;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// A fresh object is sent, so the stored notice is left unchanged and no other field is
		// passed on; putExtra accepts it only as a Serializable or Parcelable.
		NoticeInfo activeInfo = new NoticeInfo();
		activeInfo.seqId = this.detail.seqId;
		activeInfo.actUrl = this.detail.actUrl;
		activeInfo.title = "活动";

		Intent intent = new Intent(BaseActivity.context, ActiveDetailsActivity.class);
		intent.putExtra("activeInfo", activeInfo);
		BaseActivity.context.startActivity(intent);
	}
}
