/*
 * When a notice is chosen, stores a new request in the activity that carries only its msgId, then
 * starts MarkReadTask.
 */
package cn.com.belvirio.activity.common;

import cn.com.belvirio.activity.common.adapter.NoticeAdapter;
import cn.com.belvirio.activity.common.model.NoticeInfo;

/**
 * Marks the opened notice read; the answer fills in its text.
 */
class ItemClickListener implements NoticeAdapter.NoticeSelectListener {
	final SystemNoticeActivity.LoadNoticesTask task;

	ItemClickListener(SystemNoticeActivity.LoadNoticesTask task) {
		this.task = task;
	}

	@Override
	public void onItemSelected(NoticeInfo item) {
		SystemNoticeActivity activity = task.activity;
		// A fresh object on each selection, so no field from an earlier request carries over.
		activity.readRequest = new NoticeInfo();
		activity.readRequest.msgId = item.msgId;
		activity.new MarkReadTask().execute();
	}
}
