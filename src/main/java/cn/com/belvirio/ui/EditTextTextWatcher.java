package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 编辑框文本变化监听器
 * 用于根据文本内容控制清除按钮的显示
 */
class EditTextTextWatcher implements TextWatcher {
    final CustomEditText editText;

    EditTextTextWatcher(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Fires after every edit, programmatic ones included, so the button follows whether the field
     * is non-empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace counts as text, so a lone space shows the button.
        if (!TextUtils.isEmpty(editText.editText.getText())) {
            // 有文本时显示清除按钮
            editText.deleteButton.setVisibility(View.VISIBLE);
        } else {
            // 无文本时隐藏清除按钮
            editText.deleteButton.setVisibility(View.GONE);
        }
    }
}
