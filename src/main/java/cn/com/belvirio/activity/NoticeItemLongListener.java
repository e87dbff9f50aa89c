package cn.com.belvirio.activity;

import cn.com.belvirio.activity.common.model.CodeMessage;
import cn.com.belvirio.ui.CustomListView;

/**
 * Removes one notice from the list: it is kept, marked read, so the server can't bring it back.
 */
class NoticeItemLongListener implements CustomListView.OnRemoveListener {
	final NoticeColumnActivity activity;

	NoticeItemLongListener(NoticeColumnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRemove(int index) {
		CodeMessage notice = (CodeMessage) activity.adapter.getItem(index);
		activity.noticeRepository.markRead(notice.code);
		activity.loadNotices();
	}
}
