/*
 * Caps the passenger name field's length. The changed text is saved in onTextChanged. In
 * afterTextChanged, if it exceeds maxLength, the span from one before the caret to the selection
 * end is deleted and the result is written back with the caret restored.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 乘客编辑框长度限制监听器
 * 用于限制乘客姓名输入框的最大长度
 */
class PassengerEditTextLengthLimitWatcher implements TextWatcher {
    final CustomPassengerEText passengerEditText;
    private final int maxLength;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    PassengerEditTextLengthLimitWatcher(CustomPassengerEText passengerEditText, int maxLength) {
        this.passengerEditText = passengerEditText;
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
        selectionStart = passengerEditText.inputView.getSelectionStart();
        selectionEnd = passengerEditText.inputView.getSelectionEnd();
        // Worked case: maxLength 2, the field holds "ab" and a third character is typed at the
        // end, caret 3; delete(2, 3) removes it and "ab" remains.
        if (lastText.length() > maxLength) {
            // 删除超出长度限制的字符
            s.delete(selectionStart - 1, selectionEnd);
            int temp = selectionStart;
            passengerEditText.inputView.setText(s);
            passengerEditText.inputView.setSelection(temp);
        }
    }
}
