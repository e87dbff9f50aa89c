/*
 * Hides the login edit view's clear button whenever it is run, without looking at the field's text
 * or focus.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 登录编辑框隐藏清除按钮的Runnable
 * 用于隐藏清除按钮
 */
class LoginEditTextHideRunnable implements Runnable {
    final CustomLoginEditText loginEditText;

    LoginEditTextHideRunnable(CustomLoginEditText loginEditText) {
        this.loginEditText = loginEditText;
    }

    @Override
    public void run() {
        // 隐藏清除按钮
        loginEditText.deleteButton.setVisibility(View.GONE);
    }
}
