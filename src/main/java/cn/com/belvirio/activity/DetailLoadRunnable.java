/*
 * Starts the detail activity's LoadDetailTask for the stored notice id; each run builds a new
 * task, because an AsyncTask executes only once.
 */
package cn.com.belvirio.activity;

class DetailLoadRunnable implements Runnable {
	final NoticeColumnDetailActivity activity;
	private final int noticeId;

	DetailLoadRunnable(NoticeColumnDetailActivity activity, int noticeId) {
		this.activity = activity;
		this.noticeId = noticeId;
	}

	@Override
	public void run() {
		activity.new LoadDetailTask().execute(noticeId);
	}
}
