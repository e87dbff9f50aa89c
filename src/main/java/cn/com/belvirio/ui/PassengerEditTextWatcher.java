/*
 * Implements TextWatcher with three empty callbacks. Attaching it to the passenger field therefore
 * leaves edits and buttons untouched; it keeps only the reference to the owning field.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 乘客编辑框文本变化监听器
 * 用于监听文本变化（当前为空实现）
 */
class PassengerEditTextWatcher implements TextWatcher {
    final CustomPassengerEText passengerEditText;

    PassengerEditTextWatcher(CustomPassengerEText passengerEditText) {
        this.passengerEditText = passengerEditText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
