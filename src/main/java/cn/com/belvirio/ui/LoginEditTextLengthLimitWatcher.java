/*
 * Caps the login field's length. onTextChanged records the changed text. When afterTextChanged
 * finds that text longer than maxLength, it deletes from one position before the caret to the
 * selection end, puts the text back into the field and restores the caret.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 登录编辑框长度限制监听器
 * 用于限制输入框的最大长度
 */
class LoginEditTextLengthLimitWatcher implements TextWatcher {
    final CustomLoginEditText loginEditText;
    private final int maxLength;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    LoginEditTextLengthLimitWatcher(CustomLoginEditText loginEditText, int maxLength) {
        this.loginEditText = loginEditText;
        this.maxLength = maxLength;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int remaining = 3 - s.length();
        selectionStart = loginEditText.editText.getSelectionStart();
        selectionEnd = loginEditText.editText.getSelectionEnd();
        // Example: maxLength 6 and the user types a seventh character at the end, caret 7;
        // delete(6, 7) removes it, leaving six characters.
        if (lastText.length() > maxLength) {
            // 删除超出长度限制的字符
            s.delete(selectionStart - 1, selectionEnd);
            int temp = selectionStart;
            loginEditText.editText.setText(s);
            loginEditText.editText.setSelection(temp);
        }
    }
}
