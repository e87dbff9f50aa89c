/*
 * On click, empties the login edit view's inner field and hides its clear button, so the button
 * does not stay visible over an empty field.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 登录编辑框清除按钮点击监听器
 * 用于清空编辑框内容并隐藏清除按钮
 */
class LoginEditTextClearClickListener implements View.OnClickListener {
    final CustomLoginEditText loginEditText;

    LoginEditTextClearClickListener(CustomLoginEditText loginEditText) {
        this.loginEditText = loginEditText;
    }

    @Override
    public void onClick(View view) {
        // 清空编辑框内容
        loginEditText.editText.setText("");
        // 隐藏清除按钮
        loginEditText.deleteButton.setVisibility(View.GONE);
    }
}
