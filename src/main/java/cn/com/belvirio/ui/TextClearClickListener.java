/*
 * On click, empties the text field and hides its delete button in the same step.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 文本清除按钮点击监听器
 * 用于清空文本框内容并隐藏删除按钮
 */
class TextClearClickListener implements View.OnClickListener {
    final CustomText textView;

    TextClearClickListener(CustomText textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // 清空文本框
        textView.inputEdit.setText("");
        // 隐藏删除按钮
        textView.deleteButton.setVisibility(View.GONE);
    }
}
