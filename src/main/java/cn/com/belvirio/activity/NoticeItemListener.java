/*
 * Gets the CodeMessage at the tapped row's index from the activity's adapter and starts the detail
 * screen. The notice code goes under the key INTENT_KEY_NOTICE_ID, so the row index must match the
 * adapter's position.
 */
package cn.com.belvirio.activity;

import android.content.Intent;

import cn.com.belvirio.activity.common.model.CodeMessage;
import cn.com.belvirio.ui.CustomListView;

/**
 * Opens the tapped notice's detail.
 */
class NoticeItemListener implements CustomListView.OnRowClickListener {
	final NoticeColumnActivity activity;

	NoticeItemListener(NoticeColumnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRowClick(int index) {
		CodeMessage notice = (CodeMessage) activity.adapter.getItem(index);
		Intent intent = new Intent(activity, NoticeColumnDetailActivity.class);
		intent.putExtra("INTENT_KEY_NOTICE_ID", notice.code);
		activity.startActivity(intent);
	}
}
