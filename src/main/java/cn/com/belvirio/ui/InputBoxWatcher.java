/*
 * Moves focus across the card number boxes as each one fills. Once a box holds four characters,
 * focus jumps to the child two places further on in cardNumberGroup; for a box with index 6 or
 * more, the soft keyboard is hidden instead. onTextChanged keeps the latest text so that
 * afterTextChanged, which runs after it, can check its length.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入框输入后的焦点切换
 */
class InputBoxWatcher implements TextWatcher {

    final CardInputView cardView;
    private final int index;
    private final EditText editText;
    private CharSequence text;

    // 构造函数
    InputBoxWatcher(CardInputView cardView, int index, EditText et) {
        this.cardView = cardView;
        this.index = index;
        this.editText = et;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        this.text = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a length of exactly four triggers the move, so text of any other length leaves
        // focus where it is.
        if (text.length() == 4) {
            if (index < 6) {
                ((EditText) cardView.cardNumberGroup.getChildAt(
                        (index + 2))).requestFocus();

            } else {
                InputMethodManager manager = (InputMethodManager) cardView.activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(
                        editText.getWindowToken(),
                        0);
            }
        }

    }
}
