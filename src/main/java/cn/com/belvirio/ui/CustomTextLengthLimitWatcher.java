/*
 * Caps the length of the owning text field. onTextChanged records the changed text.
 * afterTextChanged then checks whether that text exceeds maxLength, and if so it deletes from just
 * before the caret and writes the shortened text back into the field.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本框长度限制监听器
 * 用于限制文本框的输入长度
 */
class CustomTextLengthLimitWatcher implements TextWatcher {
    final CustomText textView;
    private final int maxLength;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    CustomTextLengthLimitWatcher(CustomText textView, int maxLength) {
        this.textView = textView;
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
        selectionStart = textView.inputEdit.getSelectionStart();
        selectionEnd = textView.inputEdit.getSelectionEnd();
        // With no selection the deleted range is the one character before the caret: for "abcd"
        // with the caret at 4 and maxLength 3, delete(3, 4) leaves "abc".
        if (lastText.length() > maxLength) {
            // 超过最大长度时删除多余字符
            s.delete(selectionStart - 1, selectionEnd);
            int temp = selectionStart;
            // The shortened Editable is set back on the field, and the caret is placed at the
            // start position that was read before the deletion.
            textView.inputEdit.setText(s);
            textView.inputEdit.setSelection(temp);
        }
    }
}
