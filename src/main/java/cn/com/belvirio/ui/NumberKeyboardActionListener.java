/*
 * Turns key presses from a KeyboardView into edits of the helper's EditText at its cursor. The
 * delete code removes one character, the done code hides the keyboard through the helper, and any
 * other code is inserted as a single character. Only onKey acts; every other callback does
 * nothing.
 */
package cn.com.belvirio.ui;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;

class NumberKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
	final NumberKeyboardHelper helper;

	NumberKeyboardActionListener(NumberKeyboardHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		Editable editable = helper.editText.getText();
		int start = helper.editText.getSelectionStart();
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			// With the cursor at the very start (start 0) there is nothing before it, so the
			// delete press is ignored.
			if (editable != null && start > 0) {
				editable.delete(start - 1, start);
			}
		} else if (primaryCode == Keyboard.KEYCODE_DONE) {
			helper.hide();
		} else {
			editable.insert(start, Character.toString((char) primaryCode));
		}
	}

	public void onPress(int primaryCode) {
	}

	public void onRelease(int primaryCode) {
	}

	public void onText(CharSequence text) {
	}

	public void swipeLeft() {
	}

	public void swipeRight() {
	}

	public void swipeDown() {
	}

	public void swipeUp() {
	}
}
