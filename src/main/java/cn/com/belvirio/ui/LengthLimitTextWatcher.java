package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LengthLimitTextWatcher implements TextWatcher {
	
	final CustomPassengerEText editText;

	LengthLimitTextWatcher(CustomPassengerEText editText, int maxLength) {
		this.editText = editText;
		this.maxLength = maxLength;
	}

	private CharSequence previousText;

	private int selectionStart;
	private int selectionEnd;

	private final int maxLength;

	/**
	 * @param s
	 *            TextView显示的文字
	 * @param start
	 *            光标所在的位置
	 * @param before
	 *            删除掉多少个文字
	 * @param count
	 *            输入多少个文字
	 */

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Keeps the latest text so afterTextChanged can compare its length with maxLength.
		this.previousText = s;
	}

	/**
	 * @param s
	 *            TextView显示的文字
	 * @param start
	 *            光标所在的位置
	 * @param count
	 *            删除掉多少个文字
	 * @param after
	 *            输入多少个文字
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * @param s
	 *            TextView显示的文字的一个副本
	 */
	@Override
	public void afterTextChanged(Editable s) {

		int number = 3 - s.length();
		selectionStart = editText.inputView.getSelectionStart();
		selectionEnd = editText.inputView.getSelectionEnd();
		// Over the limit, this deletes from one before the cursor to the selection end, i.e. the
		// character just typed. For example, with maxLength 3 and a fourth character typed at the
		// end, it deletes 3..4. setText re-enters this watcher, and the shorter text then passes
		// the check.
		if (previousText.length() > maxLength) {
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			editText.inputView.setText(s);
			editText.inputView.setSelection(tempSelection);
		}
	}

}
