/*
 * After each edit of the owning text field, shows its delete button if inputEdit holds text and
 * hides it otherwise. TextUtils.isEmpty treats null and zero-length text alike as empty, so
 * clearing the field always hides the button.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 文本框文本变化监听器
 * 用于根据文本内容控制删除按钮的显示
 */
class CustomTextWatcher implements TextWatcher {
    final CustomText textView;

    CustomTextWatcher(CustomText textView) {
        this.textView = textView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(textView.inputEdit.getText())) {
            // 有文本时显示删除按钮
            textView.deleteButton.setVisibility(View.VISIBLE);
        } else {
            // 无文本时隐藏删除按钮
            textView.deleteButton.setVisibility(View.GONE);
        }
    }
}
