/*
 * On click, empties the owning edit view's inner field and hides its clear button in the same
 * step.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 编辑框清除按钮点击监听器
 * 用于清空编辑框内容并隐藏清除按钮
 */
class EditTextClearClickListener implements View.OnClickListener {
    final CustomEditText editText;

    EditTextClearClickListener(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        // 清空编辑框内容
        editText.editText.setText("");
        // 隐藏清除按钮
        editText.deleteButton.setVisibility(View.GONE);
    }
}
