/*
 * Runnable posted by the feedback text watcher; when it runs, it sends the activity's handler a
 * message with what set to 1001 and arg1 set to the text length.
 */
package cn.com.belvirio.activity.common;

import android.os.Message;
import android.text.Editable;

class FeedbackCountUpdater implements Runnable {
	final FeedbackTextWatcher feedbackTextWatcher;
	private final Editable editable;

	FeedbackCountUpdater(FeedbackTextWatcher feedbackTextWatcher, Editable editable) {
		this.feedbackTextWatcher = feedbackTextWatcher;
		this.editable = editable;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1001;
		// The length is read when the runnable runs, not when it was posted, so it reflects any
		// edits made in between.
		msg.arg1 = editable.length();
		feedbackTextWatcher.activity.handler.sendMessage(msg);
	}
}
