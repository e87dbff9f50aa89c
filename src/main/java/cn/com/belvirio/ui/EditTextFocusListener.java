/*
 * Ties the edit view's clear button to focus. Losing focus always hides it. Gaining focus shows it
 * only when the inner field already has text; otherwise its visibility is left unchanged.
 */
package cn.com.belvirio.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * 编辑框焦点变化监听器
 * 用于控制编辑框获得焦点时清除按钮的显示
 */
class EditTextFocusListener implements View.OnFocusChangeListener {
    final CustomEditText editText;

    EditTextFocusListener(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // 失去焦点时隐藏清除按钮
            editText.deleteButton.setVisibility(View.GONE);
        } else {
            // 获得焦点且有文本时显示清除按钮
            if (!TextUtils.isEmpty(editText.editText.getText())) {
                editText.deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
