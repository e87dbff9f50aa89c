/*
 * Caps the input view's length. onTextChanged keeps the changed text. afterTextChanged, if that
 * text is longer than maxLength, cuts from just before the caret to the selection end, writes the
 * text back and restores the caret.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本长度限制监听器
 * 用于限制输入框的最大长度
 */
class TextLengthLimitWatcher implements TextWatcher {
    final CustomEText editText;
    private final int maxLength;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    TextLengthLimitWatcher(CustomEText editText, int maxLength) {
        this.editText = editText;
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
        selectionStart = editText.inputView.getSelectionStart();
        selectionEnd = editText.inputView.getSelectionEnd();
        // Example: maxLength 3, "abc" plus a typed "d" with the caret at 4; delete(3, 4) removes
        // "d".
        if (lastText.length() > maxLength) {
            // 超过最大长度时删除多余字符
            s.delete(selectionStart - 1, selectionEnd);
            int temp = selectionStart;
            editText.inputView.setText(s);
            editText.inputView.setSelection(temp);
        }
    }
}
