/*
 * Watches the feedback message box. After each edit it trims text beyond the activity's
 * MAX_LENGTH, then posts a FeedbackCountUpdater so the current length reaches the activity's
 * handler.
 */
package cn.com.belvirio.activity.common;

import android.text.Editable;
import android.text.TextWatcher;

class FeedbackTextWatcher implements TextWatcher {
	final UserFeedBackActivity activity;

	FeedbackTextWatcher(UserFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Deletes only the single character at index MAX_LENGTH: with a limit of 255 and 256
		// characters, the 256th character is removed.
		if (editable.length() > activity.MAX_LENGTH) {
			//删除多余错乱
			editable.delete(activity.MAX_LENGTH, (activity.MAX_LENGTH + 1));
		}
		FeedbackCountUpdater feedbackCountUpdater = new FeedbackCountUpdater(this, editable);
		activity.handler.post(feedbackCountUpdater);
	}
}
