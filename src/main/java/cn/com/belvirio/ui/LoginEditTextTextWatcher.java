/*
 * After every edit of the login field, shows the clear button when the field holds text and hides
 * it when the field is empty. This runs on every change, including the clearing done by the clear
 * button, so the button follows the content at all times.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 登录编辑框文本变化监听器
 * 用于监听文本变化并控制清除按钮的显示
 */
class LoginEditTextTextWatcher implements TextWatcher {
    final CustomLoginEditText loginEditText;

    LoginEditTextTextWatcher(CustomLoginEditText loginEditText) {
        this.loginEditText = loginEditText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(loginEditText.editText.getText())) {
            // 有文本时显示清除按钮
            loginEditText.deleteButton.setVisibility(View.VISIBLE);
        } else {
            // 无文本时隐藏清除按钮
            loginEditText.deleteButton.setVisibility(View.GONE);
        }
    }
}
