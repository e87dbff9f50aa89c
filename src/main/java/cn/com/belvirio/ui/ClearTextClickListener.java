/*
 * On click, empties the owning input view and hides its delete button in the same step.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 清除输入框文本按钮的点击监听器
 * 用于清空输入框的文本并隐藏删除按钮
 */
class ClearTextClickListener implements View.OnClickListener {
    final CustomEText editText;

    ClearTextClickListener(CustomEText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        // 清空输入框文本
        editText.inputView.setText("");
        // 隐藏删除按钮
        editText.deleteButton.setVisibility(View.GONE);
    }
}
