/*
 * Keeps the text view's delete button in step with focus. It is hidden whenever inputEdit loses
 * focus. On gaining focus it is shown only if inputEdit already has text.
 */
package cn.com.belvirio.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * 文本框焦点变化监听器
 * 用于控制文本框获得焦点时删除按钮的显示
 */
class TextFocusListener implements View.OnFocusChangeListener {
    final CustomText textView;

    TextFocusListener(CustomText textView) {
        this.textView = textView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // 失去焦点时隐藏删除按钮
            textView.deleteButton.setVisibility(View.GONE);
        } else {
            // 获得焦点且有文本时显示删除按钮
            if (!TextUtils.isEmpty(textView.inputEdit.getText())) {
                textView.deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
