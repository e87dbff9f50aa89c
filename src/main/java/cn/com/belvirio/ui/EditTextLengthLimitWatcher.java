/*
 * Caps the inner field's length. The text seen in onTextChanged is kept. In afterTextChanged, if
 * that text is longer than maxLength, the range ending at the caret is cut and the result is
 * written back with the caret restored.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 编辑框长度限制监听器
 * 用于限制输入框的最大长度
 */
class EditTextLengthLimitWatcher implements TextWatcher {
    final CustomEditText editText;
    private final int maxLength;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    EditTextLengthLimitWatcher(CustomEditText editText, int maxLength) {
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
        selectionStart = editText.editText.getSelectionStart();
        selectionEnd = editText.editText.getSelectionEnd();
        // With the caret at the end and no selection, one character is removed: "hello" with caret
        // 5 and maxLength 4 gives delete(4, 5), leaving "hell".
        if (lastText.length() > maxLength) {
            // 删除超出长度限制的字符
            s.delete(selectionStart - 1, selectionEnd);
            int temp = selectionStart;
            editText.editText.setText(s);
            editText.editText.setSelection(temp);
        }
    }
}
