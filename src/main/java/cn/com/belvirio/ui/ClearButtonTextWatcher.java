/*
 * After each edit of the owning input view, shows its delete button when text is present and hides
 * it when the field is empty.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 清除按钮文本变化监听器
 * 用于监听输入框文本变化并控制删除按钮的显示
 */
class ClearButtonTextWatcher implements TextWatcher {
    final CustomEText editText;

    ClearButtonTextWatcher(CustomEText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read back from the input view, and TextUtils.isEmpty counts both null and
        // zero-length text as empty.
        if (!TextUtils.isEmpty(editText.inputView.getText())) {
            // 有文本时显示删除按钮
            editText.deleteButton.setVisibility(View.VISIBLE);
        } else {
            // 无文本时隐藏删除按钮
            editText.deleteButton.setVisibility(View.GONE);
        }
    }
}
