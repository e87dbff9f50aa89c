/*
 * Attaches a Keyboard built from the symbols XML to the activity's KeyboardView and shows or hides
 * it for one EditText; key presses go to a NumberKeyboardActionListener built with this helper.
 */
package cn.com.belvirio.ui;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

import cn.com.belvirio.activity.R;

public class NumberKeyboardHelper {
	private Keyboard keyboard;
	private KeyboardView keyboardView;
	EditText editText;

	/**
	 * Field initializers run before the constructor body, so this listener is built while
	 * keyboard, keyboardView and editText are still null, and it already exists when registered
	 * below.
	 */
	private KeyboardView.OnKeyboardActionListener onKeyboardActionListener = new NumberKeyboardActionListener(this);

	/*
	 * 构造方法
	 */
	public NumberKeyboardHelper(Activity activity, Context context,
			EditText editText) {
		this.editText = editText;
		keyboard = new Keyboard(context, R.xml.symbols);
		keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		keyboardView.setOnKeyboardActionListener(onKeyboardActionListener);
		keyboardView.setPreviewEnabled(false);
	}

	/*
	 * 显示键盘
	 */
	public void show() {
		int count = keyboardView.getVisibility();
		if (count == View.GONE || count == View.INVISIBLE) {
			keyboardView.setVisibility(View.VISIBLE);
		}
	}

	/** 隐藏键盘 **/
	public void hide() {
		if (keyboardView.getVisibility() == View.VISIBLE) {
			keyboardView.setVisibility(View.GONE);
		}
	}

}
