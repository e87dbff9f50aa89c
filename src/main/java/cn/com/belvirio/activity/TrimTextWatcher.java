/*
 * Limits InputCardActivity.checkCodeEdit: onTextChanged records the new text, and afterTextChanged
 * then deletes the character before the cursor whenever that text is longer than three characters.
 */
package cn.com.belvirio.activity;

import android.text.Editable;
import android.text.TextWatcher;

// Keeps the input at no more than three characters
class TrimTextWatcher implements TextWatcher {
	final InputCardActivity activity;

	TrimTextWatcher(InputCardActivity activity) {
		this.activity = activity;
	}

	private int end;
	private CharSequence text;
	private int start;

	@Override
	public void afterTextChanged(Editable s) {
		int i = 3 - s.length();
		this.start = this.activity.checkCodeEdit.getSelectionStart();
		this.end = this.activity.checkCodeEdit.getSelectionEnd();

		// Example: typing a fourth digit after "123" gives start=end=4, so the range 3..4 is
		// removed. setText runs this watcher again with three characters, so nothing more is
		// deleted.
		if (this.text.length() > 3) {

			s.delete(this.start - 1, this.end);
			int j = this.start;

			this.activity.checkCodeEdit.setText(s);
			this.activity.checkCodeEdit.setSelection(j);
		
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {

		this.text = s;

	}
}
