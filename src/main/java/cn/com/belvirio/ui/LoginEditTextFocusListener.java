/*
 * Ties the login edit view's clear button to focus. Losing focus always hides it. Gaining focus
 * shows it only when the inner field already holds text; an empty field leaves the button's
 * visibility as it was.
 */
package cn.com.belvirio.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * 登录编辑框焦点变化监听器
 * 用于控制编辑框获得焦点时清除按钮的显示
 */
class LoginEditTextFocusListener implements View.OnFocusChangeListener {
    final CustomLoginEditText loginEditText;

    LoginEditTextFocusListener(CustomLoginEditText loginEditText) {
        this.loginEditText = loginEditText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // 失去焦点时隐藏清除按钮
            loginEditText.deleteButton.setVisibility(View.GONE);
        } else {
            // 获得焦点且有文本时显示清除按钮
            if (!TextUtils.isEmpty(loginEditText.editText.getText())) {
                loginEditText.deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
